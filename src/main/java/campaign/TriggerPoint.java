package campaign;

/**
 * What started a trigger evaluation: a tracked event, or the delayed job of a "has not executed" path.
 */
public enum TriggerPoint {
    EVENT_PERFORMED,
    /**
     * A SCHEDULED_JOB run carries no tracked event to match against.
     */
    SCHEDULED_JOB
}
