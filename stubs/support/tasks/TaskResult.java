// Stand-in for AndroidX core's FontRequestWorker.TypefaceResult (a result code; 0 is success), as support.tasks.SupportCallable builds it.
package support.tasks;

import android.graphics.Typeface;

public final class TaskResult {
    public final Typeface typeface;
    public final int result;

    public TaskResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    public TaskResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }
}
