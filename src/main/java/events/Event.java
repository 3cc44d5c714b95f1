package events;

/**
 * One report sent with the SDK's own logs: its type ("crash" for a stored crash), the time it is sent and its payload.
 */
public final class Event {
    public final String logType;
    public final String time;
    public final CrashEventPayload payload;

    public Event(String logType, String time, CrashEventPayload payload) {
        this.logType = logType;
        this.time = time;
        this.payload = payload;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString, so its fields appear nested inside this
        // text.
        return "Event(logType=" + logType + ", time=" + time + ", payload=" + payload + ')';
    }
}
