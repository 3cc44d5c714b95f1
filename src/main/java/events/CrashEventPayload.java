package events;

/**
 * The payload of a crash report: its message, the crash details (code and stack trace) and the crash's own data (its id).
 */
public final class CrashEventPayload {
    public final String message;
    public final String details;
    public final Object data;

    public CrashEventPayload(String message, String details, Object data) {
        this.message = message;
        this.details = details;
        this.data = data;
    }

    @Override
    public String toString() {
        // A null message, details or data prints as "null" rather than failing.
        return "CrashEventPayload(message=" + message + ", details=" + details + ", data=" + data + ')';
    }
}
