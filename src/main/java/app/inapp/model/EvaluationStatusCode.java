package app.inapp.model;

/**
 * The result of checking whether an in-app campaign may be shown now: SUCCESS or the first check that failed.
 *
 * The order is read by ordinal: campaign choice takes ordinal 8 as SUCCESS and ordinal 10 as
 * CAMPAIGN_PURPOSE_SERVED.
 */
public enum EvaluationStatusCode {
    /**
     * Add constants only after NUDGE_POSITION_UNAVAILABLE. Ordinals 8 and 10 are read directly.
     */
    GLOBAL_DELAY,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    MAX_COUNT,
    CAMPAIGN_DELAY,
    BLOCKED_ON_SCREEN,
    MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED,
    SUCCESS,
    ORIENTATION_NOT_SUPPORTED,
    CAMPAIGN_PURPOSE_SERVED,
    WEB_VIEW_NOT_AVAILABLE,
    NUDGE_POSITION_UNAVAILABLE
}
