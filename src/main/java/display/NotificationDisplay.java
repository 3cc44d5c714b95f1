package display;

import android.content.Context;
import android.os.Bundle;

import app.model.SdkInstance;
import app.push.notify.PushModuleRegistry;

// Shows a push payload as a notification through the instance's push module.
public final class NotificationDisplay {
    private NotificationDisplay() {
    }

    public static void show(Context context, Bundle payload, SdkInstance sdkInstance) {
        // The push module is looked up for the given instance on every call, so that instance's
        // own module handles the bundle.
        PushModuleRegistry.getPushModule(sdkInstance).handleBundle(context, payload);
    }
}
