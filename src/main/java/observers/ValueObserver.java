package observers;

/**
 * Something that takes a new value when a job hands it one (TaskRunnable kind 17 posts the value).
 */
public interface ValueObserver {
    /**
     * Takes Object, so implementers cast to the type they expect.
     */
    void onValue(Object value);
}
