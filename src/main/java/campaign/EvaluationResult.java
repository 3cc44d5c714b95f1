package campaign;

/**
 * Outcome of checking one trigger campaign path; the evaluator switches on the ordinals in this order.
 */
public enum EvaluationResult {
    /**
     * Add new results at the end, because moving one shifts the ordinals that later constants
     * keep.
     */
    SUCCESS,
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_EXPIRED,
    PATH_NOT_COMPLETED
}
