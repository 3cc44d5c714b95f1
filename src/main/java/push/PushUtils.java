package push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.heartbeat.Logger2;
import app.debugger2.CancelAlarmTask;
import app.model.SdkInstance;
import app.push.model.CampaignPayload;
import app.rich.RichNotificationManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the push module: re-notification check, action JSON of a click, notification tags, dismissal and the click broadcast.
 */
public final class PushUtils {
    /** The fixed id every push notification is posted under; the tag tells them apart. */
    public static final int NOTIFICATION_ID = 17987;

    private PushUtils() {
    }

    public static boolean isReNotification(Bundle payload) {
        // A null payload or a missing flag means it is not a re-notification.
        return payload != null && payload.getBoolean("moe_re_notify", false);
    }

    /** The actions of a clicked button: moe_action is {"actions":[...]}; an unreadable value gives no actions. */
    public static JSONArray getActionsFromBundle(Bundle payload) {
        // The catch covers a null payload and malformed JSON alike.
        try {
            String actions = payload.getString("moe_action");
            // A missing or blank value gives no actions without parsing.
            if (actions == null || actions.trim().isEmpty()) {
                return new JSONArray();
            }
            JSONArray array = new JSONObject(actions).optJSONArray("actions");
            // Never null: a payload without an actions array gives an empty one.
            return array != null ? array : new JSONArray();
        } catch (Throwable t) {
            // The error is logged, and the caller still gets an empty array.
            Logger2.logWithDefaults(1, t, null, new CancelAlarmTask(-1), 4);
            return new JSONArray();
        }
    }

    /** The tag of a campaign without a notification id. */
    public static String getNotificationTag(String campaignId) {
        // For example, campaign id abc gives the tag moe_abc.
        return "moe_" + campaignId;
    }

    /** The tag a payload's notification was posted with: its nId, else the one derived from the campaign id. */
    public static String getNotificationTag(Bundle payload) {
        try {
            String features = payload.getString("moeFeatures");
            if (features != null && !features.isEmpty()) {
                String nId = new JSONObject(features).optString("nId", "");
                // A blank nId is ignored, and the campaign id is used instead.
                if (!nId.trim().isEmpty()) {
                    return nId;
                }
            }
        } catch (Throwable ignored) {
            // malformed moeFeatures: fall back to the campaign id
        }
        // This read is outside the try, so the payload must not be null here.
        String campaignId = payload.getString("gcm_campaign_id");
        return campaignId == null ? null : getNotificationTag(campaignId);
    }

    public static boolean isTemplateCampaign(CampaignPayload payload, SdkInstance sdkInstance) {
        // Needs both the rich-push flag and a registered rich handler; sdkInstance is not read.
        return payload.metaData.richPush && RichNotificationManager.handler != null;
    }

    public static void dismissNotification(Context context, String notificationTag) {
        cancelNotification(context, notificationTag);
    }

    public static void cancelNotification(Context context, String notificationTag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null tag cancels only a notification posted with no tag under this id.
        manager.cancel(notificationTag, NOTIFICATION_ID);
    }

    /** Tells the app's receivers that a notification was clicked (action <package>.PUSH_NOTIFICATION_CLICKED). */
    public static void postNotificationClick(Context context, SdkInstance sdkInstance, Bundle payload, boolean isDefaultAction) {
        Intent intent = new Intent(context.getPackageName() + ".PUSH_NOTIFICATION_CLICKED");
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtras(payload);
        // Added after putExtras, so it overrides any moe_isDefaultAction already in the payload.
        intent.putExtra("moe_isDefaultAction", isDefaultAction);
        context.sendBroadcast(intent);
    }
}
