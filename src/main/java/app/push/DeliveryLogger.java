package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import analytics.AttributeBundle;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.tasks.TaskEvent;

/**
 * Push delivery logging (the received event of a shown campaign and its campaign attributes), and the fields and calls of the bundled push service client that share this class.
 */
public class DeliveryLogger {
    private static final String TAG = "PushBase_DeliveryLogger";

    /** The service client's application context. */
    public Context b;
    /** The messenger of the bound push service; null until bound. */
    public Messenger c;
    /** Messages queued until the service is bound. */
    public final List<Message> e = new ArrayList<Message>();
    /** A bind is in progress. */
    public boolean f;
    /** Elapsed-realtime of the last pending intent handed to the service. */
    public long g;
    /** An intent waiting for the device-provisioned setting before it is sent. */
    public Intent i;
    /** The last read device-provisioned setting. */
    public Integer j;

    public DeliveryLogger(Context context) {
        this.b = context;
    }

    /** Hands an intent to the push service. */
    public void m(Intent intent) {
        // Starting a service can throw, for example when a background start is refused on newer
        // Android versions. The failure is logged and the intent is dropped.
        try {
            b.startService(intent);
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, () -> TAG + " m() : could not start the push service", 4);
        }
    }

    /** Reports the sync result of one assemble-push slot (1-6) with its token to the push service. */
    public void i(String packageName, int slot, boolean isSystemPush, Object token) {
        Intent intent = new Intent("action_assemble_push_sync");
        // This limits the intent to this app's own components.
        intent.setPackage(b.getPackageName());
        intent.putExtra("ext_pkg_name", packageName);
        intent.putExtra("ext_slot", slot);
        intent.putExtra("ext_is_system_push", isSystemPush);
        // A null token leaves ext_token out rather than storing the text "null".
        if (token != null) {
            intent.putExtra("ext_token", token.toString());
        }
        m(intent);
    }

    /**
     * Copies the campaign attributes of the payload (moe_cid_attr, a JSON object) into the event
     * attributes; an unreadable value is logged and skipped.
     */
    public static void addAttributes(Bundle payload, AttributeBundle attributes, SdkInstance sdkInstance) {
        String campaignAttributes = payload.getString("moe_cid_attr");
        // With no campaign attributes in the payload, the event keeps only what the caller added.
        if (campaignAttributes == null) {
            return;
        }
        // One failing key stops the loop; keys copied before it stay in the attributes.
        try {
            JSONObject json = new JSONObject(campaignAttributes);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns a number or boolean value into its text. addAttribute takes the
                // value first, then the name.
                attributes.addAttribute(json.getString(key), key);
            }
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " addAttributes() : ", 4);
        }
    }

    /**
     * Tracks NOTIFICATION_RECEIVED for a delivered campaign: its campaign id, campaign
     * attributes and whether it went to an auto-cancellable channel; the event is not interactive.
     */
    public static void logNotificationDelivery(Context context, SdkInstance sdkInstance, Bundle payload, boolean isAutoCancellable) {
        String campaignId = payload.getString("gcm_campaign_id");
        // A blank campaign id counts as absent, so nothing is tracked.
        if (campaignId == null || campaignId.trim().isEmpty()) {
            Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " logNotificationDelivery() : no campaign id, not tracking", 7);
            return;
        }
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute(campaignId, "gcm_campaign_id");
        if (isAutoCancellable) {
            attributes.addAttribute(Boolean.TRUE, "auto_cancellable");
        }
        addAttributes(payload, attributes, sdkInstance);
        // Delivery is not a user action, so the event is flagged non-interactive.
        attributes.isInteractive = false;
        // Only the application context goes into the queued task, so the task holds no activity or
        // service context.
        Context appContext = context.getApplicationContext();
        // Tracking runs later on the instance's task handler, not on the caller's thread. The
        // attributes are captured by reference.
        sdkInstance.taskHandler.submit(new TaskEvent("TRACK_EVENT", false, () ->
                SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(appContext, "NOTIFICATION_RECEIVED", attributes)));
    }
}
