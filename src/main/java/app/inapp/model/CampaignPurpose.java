package app.inapp.model;

/**
 * Why a campaign exists beyond showing content; a push opt-in campaign asks for the notification permission.
 */
public enum CampaignPurpose {
    /**
     * The single constant, so its ordinal is 0.
     */
    PUSH_OPT_IN
}
