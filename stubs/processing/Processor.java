// Stand-in for WorkManager's Processor with its foreground bookkeeping (pending and foreground workers, wake lock).
package processing;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public class Processor extends work.WorkProcessor {
    public static final String TAG = "WM-Processor";
    public final Context context;
    public final Map pendingWorkers = new HashMap();
    public final Map foregroundWorkers = new HashMap();
    public PowerManager.WakeLock wakeLock;

    public Processor(Context context) {
        this.context = context;
    }
}
