// Stand-in for the log tag of WorkManager's NetworkRequestConstraintController.
package app.worker;

import work.LogManager;

public final class NetworkTags {
    public static final String TAG = LogManager.forTag("NetworkRequestConstraintController");

    private NetworkTags() {
    }
}
