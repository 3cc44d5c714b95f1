package session;

/**
 * A process-wide holder kept by core2.SdkInstances; the int picks its kind, as in the other merged classes.
 */
public final class HostSession {
    public final int kind;

    /**
     * kind is stored as given; nothing here checks its range.
     */
    public HostSession(int kind) {
        this.kind = kind;
    }
}
