// Holds one runnable to run later; TaskRunner kind 14 runs it once and clears it.
package ui;

public final class PendingRunnableHolder {
    public Runnable pending;
}
