// The host-facing attribute call the push actions use: sets a user attribute on the instance of a workspace id.
package app.helper;

import android.content.Context;

import analytics.AttributeBundle;
import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.tasks.TaskEvent;

public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    /**
     * Tracks the attribute as the user-attribute event of the instance on its queue; nothing
     * happens when no instance is registered for the id or the name is blank.
     */
    public static void setUserAttribute(Context context, String name, Object value, String instanceId) {
        SdkInstance instance = InstanceMap.getInstanceForAppId(instanceId);
        if (instance == null || name == null || name.trim().isEmpty()) {
            return;
        }
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute(value, name);
        Context appContext = context.getApplicationContext();
        instance.taskHandler.submit(new TaskEvent("SET_USER_ATTRIBUTE", false, () ->
                SdkInstanceCaches.getCoreInstance(instance).trackEvent(appContext, "EVENT_ACTION_USER_ATTRIBUTE", attributes)));
    }
}
