// Stand-in for AndroidX core's FontRequestWorker.getFontSync, as support.tasks.SupportCallable calls it.
package support.tasks;

import android.content.Context;

import java.util.List;

public final class TaskRunner {
    /** No downloadable-font provider is reachable from here, so the result is -1 (provider not found). */
    public static final int RESULT_PROVIDER_NOT_FOUND = -1;

    private TaskRunner() {
    }

    public static TaskResult executeTask(String cacheId, Context context, List requests, int style) {
        return new TaskResult(RESULT_PROVIDER_NOT_FOUND);
    }
}
