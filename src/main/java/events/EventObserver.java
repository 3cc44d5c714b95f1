package events;

/**
 * An observer of an instance's state changes (logout, session change, tracked event, user identity).
 */
public interface EventObserver {
    /**
     * An observer may throw; the dispatcher catches and logs each observer's throwable separately.
     */
    void onEvent(EventPayload data) throws Exception;
}
