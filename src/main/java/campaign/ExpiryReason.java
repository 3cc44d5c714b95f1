package campaign;

/**
 * Why trigger campaigns failed evaluation, as the module cache reports it to the module's listener.
 */
public enum ExpiryReason {
    /**
     * This constant has ordinal 0 here and 1 in EvaluationResult, so map between the two enums by
     * name.
     */
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_TIME_EXPIRED,
    /** A node with the event's name was reached but the event's attributes did not meet its conditions. */
    CONDITION_FAILED
}
