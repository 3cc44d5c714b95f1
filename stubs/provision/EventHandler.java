// Stand-in for the Xiaomi push client's device-provisioned setting reader (c(Context) gives the shared reader, b() the Settings value "device_provisioned", 0 when unset), as app.push.SettingsObserver calls it.
package provision;

import android.content.Context;
import android.provider.Settings;

public final class EventHandler {
    private static volatile EventHandler instance;
    private final Context context;

    private EventHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static EventHandler c(Context context) {
        if (instance == null) {
            synchronized (EventHandler.class) {
                if (instance == null) {
                    instance = new EventHandler(context);
                }
            }
        }
        return instance;
    }

    public int b() {
        try {
            return Settings.Global.getInt(context.getContentResolver(), "device_provisioned", 0);
        } catch (Throwable t) {
            return 0;
        }
    }
}
