package util;

/**
 * A value shared between threads, such as a running flag or a retry count: one job sets it and
 * another reads it.
 */
public final class Flag implements observers.ValueObserver {
    /**
     * volatile makes a value set by one thread visible to the next read on another. It does not
     * make read-then-write steps atomic.
     */
    public volatile Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final void update(Object value) {
        this.value = value;
    }

    /** A job posts the new value here. */
    @Override
    public final void onValue(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
