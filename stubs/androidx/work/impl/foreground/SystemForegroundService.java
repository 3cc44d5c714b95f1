// Stand-in for WorkManager's SystemForegroundService (the service foreground work runs in), as app.work2.WorkTask names it.
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
