package meta;

/**
 * A merged holder of an int state, built by kind; ResourceWrapper's default kind keeps one with state -1 (no orientation recorded).
 */
public final class ConfigChangeMeta {
    public final int kind;
    /**
     * Volatile, so a state written on one thread is seen by readers on other threads.
     */
    public volatile int state;

    public ConfigChangeMeta(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "ConfigChangeMeta(kind=" + kind + ", state=" + state + ")";
    }
}
