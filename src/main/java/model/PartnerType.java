package model;

// Third-party integration partner an SDK instance is initialised through (ordinal 0 Segment, 1 mParticle).
public enum PartnerType {
    /**
     * The declaration order fixes the ordinals listed above, so keep it.
     */
    SEGMENT,
    M_PARTICLE
}
