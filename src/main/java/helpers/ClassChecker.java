package helpers;

import android.content.Context;

import app.model.SdkInstance;
import app.sync.ModuleCacheManager;
import app.tasks.TaskEvent;

/**
 * The in-app jobs the user-state observer queues: after a session change in the background, the meta of the new session is fetched.
 */
public final class ClassChecker {
    private ClassChecker() {
    }

    /**
     * The meta fetch for the new user session (the app-open job, ModuleCacheManager kind 4), under
     * the same tag the foreground path queues it with.
     */
    public static TaskEvent buildUserSessionTask(Context context, SdkInstance sdkInstance) {
        // Keep this tag the same as the foreground path's; changing it here makes the two meta
        // fetches carry different tags.
        return new TaskEvent("FETCH_IN_APP_META_TASK", true, new ModuleCacheManager(context, sdkInstance, 4));
    }
}
