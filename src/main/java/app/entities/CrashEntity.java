package app.entities;

/**
 * One CRASH_DATA row: a stack trace of the SDK's own error or log, when it happened and its id.
 */
public final class CrashEntity {
    public final long id;
    public final long time;
    public final String trace;
    public final String crashId;

    public CrashEntity(long id, long time, String trace, String crashId) {
        this.id = id;
        this.time = time;
        this.trace = trace;
        this.crashId = crashId;
    }

    @Override
    public String toString() {
        // The trace is left out, so logging a row never prints the whole stack trace.
        return "CrashEntity(id=" + id + ", time=" + time + ", crashId=" + crashId + ")";
    }
}
