package ui;

/**
 * Holds one runnable to run later; TaskRunner kind 14 runs it once and clears it.
 */
public final class PendingRunnableHolder {
    /**
     * Holds at most one runnable; setting a new one replaces the old.
     */
    public Runnable pending;
}
