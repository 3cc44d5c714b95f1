// What started a trigger evaluation: a tracked event, or the delayed job of a "has not executed" path.
package campaign;

public enum TriggerPoint {
    EVENT_PERFORMED,
    SCHEDULED_JOB
}
