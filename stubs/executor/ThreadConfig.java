// Stand-in for Firebase common's CustomThreadFactory settings: the priority and StrictMode policy its threads run under.
package executor;

import android.os.StrictMode;

public final class ThreadConfig {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }
}
