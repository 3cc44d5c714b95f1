package events;

/**
 * One state change sent to an instance's observers: its type, whether observers run on the instance's task queue (true) or at once on the caller's thread, and its data (app.user.UserData).
 */
public final class EventPayload {
    public final EventType type;
    /**
     * This flag decides where observers run. With false, they all run on the caller's thread
     * before dispatch returns.
     */
    public final boolean isAsync;
    public final Object data;

    public EventPayload(EventType type, boolean isAsync, Object data) {
        this.type = type;
        this.isAsync = isAsync;
        this.data = data;
    }

    @Override
    public String toString() {
        return "EventPayload(type=" + type + ", isAsync=" + isAsync + ", data=" + data + ')';
    }
}
