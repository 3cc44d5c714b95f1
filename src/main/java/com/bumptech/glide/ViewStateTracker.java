// Process-wide state of the intrusive campaign on screen, kept across configuration changes.
package com.bumptech.glide;

public final class ViewStateTracker {
    private static final ViewStateTracker INSTANCE = new ViewStateTracker();
    public volatile Object currentState;

    public static ViewStateTracker getInstance() {
        return INSTANCE;
    }

    public void reset() {
        this.currentState = null;
    }
}
