// Stand-in for WorkManager's ConstraintTracker log tag.
package app.trackers;

import work.LogManager;

public final class HostSessionTag {
    public static final String TAG = LogManager.forTag("ConstraintTracker");

    private HostSessionTag() {
    }
}
