package app.helper;

import android.content.Context;

import java.util.Set;

import analytics.AttributeBundle;
import app.feedback.SdkHelper;
import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.tasks.TaskEvent;

/**
 * The host-facing attribute call the push actions use: sets a user attribute on the instance of a workspace id.
 */
public final class AnalyticsHelper {
    /** The attribute that identifies the user: the unique id. */
    public static final String USER_ATTRIBUTE_UNIQUE_ID = "USER_ATTRIBUTE_UNIQUE_ID";

    private AnalyticsHelper() {
    }

    /**
     * Tracks the attribute as the user-attribute event of the instance on its queue; nothing
     * happens when no instance is registered for the id or the name is blank. A unique id is kept
     * as the user's id first; a blank or black-listed one is refused.
     */
    public static void setUserAttribute(Context context, String name, Object value, String instanceId) {
        // Looked up by workspace id. An unknown id makes the whole call a no-op.
        SdkInstance instance = InstanceMap.getInstanceForAppId(instanceId);
        if (instance == null || name == null || name.trim().isEmpty()) {
            return;
        }
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute(value, name);
        // The queued task keeps the application context, not the caller's context.
        Context appContext = context.getApplicationContext();
        // On the queue, the unique-id check and save come before tracking. A refused unique id is
        // neither saved nor tracked.
        instance.taskHandler.submit(new TaskEvent("SET_USER_ATTRIBUTE", false, () -> {
            if (USER_ATTRIBUTE_UNIQUE_ID.equals(name)) {
                // String.valueOf turns a null value into the text "null", which is then checked
                // like any other id.
                String uniqueId = String.valueOf(value);
                if (!new SdkHelper().isAllowedUniqueId(uniqueId, blockedUniqueIds(instance))) {
                    Logger2.log(instance.logger, 2, null, null, () -> "Core_AnalyticsHelper setUserAttribute() : unique id refused: " + uniqueId, 6);
                    return;
                }
                // Saved before the event is tracked, so the event follows the new id.
                SdkInstanceCaches.getController(appContext, instance).saveUniqueId(uniqueId);
            }
            SdkInstanceCaches.getCoreInstance(instance).trackEvent(appContext, "EVENT_ACTION_USER_ATTRIBUTE", attributes);
        }));
    }

    /**
     * The patterns of unique ids the remote config black-lists (its "b_uid_r", decoded as
     * ConfigResponse.blockUniqueIdRegex), as the state config's data-tracking config keeps them.
     */
    private static Set<String> blockedUniqueIds(SdkInstance instance) {
        return instance.stateConfig.dataTrackingConfig.blockUniqueIdRegex;
    }
}
