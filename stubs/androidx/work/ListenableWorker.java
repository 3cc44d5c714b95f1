// Stand-in for WorkManager's ListenableWorker and its Result (success, failure, retry), as the work package uses them.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;

    /**
     * AndroidX's ListenableWorker constructor also takes WorkerParameters, while this stub takes
     * only the context.
     */
    public ListenableWorker(Context appContext) {
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public abstract static class Result {
        public static Result success() {
            return new Success();
        }

        public static Result failure() {
            return new Failure();
        }

        public static Result retry() {
            return new Retry();
        }

        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }

        public static final class Retry extends Result {
        }
    }
}
