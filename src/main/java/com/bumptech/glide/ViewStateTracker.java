package com.bumptech.glide;

/**
 * Process-wide state of the intrusive campaign on screen, kept across configuration changes.
 */
public final class ViewStateTracker {
    private static final ViewStateTracker INSTANCE = new ViewStateTracker();
    /**
     * Volatile, so a state set on one thread is seen by the next read on another.
     */
    public volatile Object currentState;

    public static ViewStateTracker getInstance() {
        return INSTANCE;
    }

    public void reset() {
        this.currentState = null;
    }
}
