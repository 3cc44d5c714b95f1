package work;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.batch.data.BatchSource;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.push.model.CampaignPayload;
import app.rich.RichNotificationManager;
import campaign.Campaign;
import campaign.CampaignMeta;
import com.moengage.pushbase.activities.PushTracker;
import com.moengage.pushbase.internal.MoEPushReceiver;
import inapp.InAppInstanceProvider;
import messages.PushUtils;

/**
 * Static helpers of the push display and a few in-app and core callers: channels, tags, posting, alarms, payload JSON, source checks, stats and the data-store file.
 */
public final class NotificationUtils {
    private static final String TAG = "PushBase_NotificationUtils";

    private NotificationUtils() {
    }

    /** Whether the channel can be posted to: always before API 26, else only a created channel with a non-blank id. */
    public static boolean isNotificationChannelAvailable(Context context, String channelId) {
        // There are no channels before API 26, so any id is accepted there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        // A blank id cannot name a channel, so the system is not asked about it.
        if (channelId == null || channelId.trim().isEmpty()) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // Only existence is checked. A channel whose importance the user lowered to none still
        // counts.
        return channel != null;
    }

    /** Whether a channel with this id was already created. */
    public static boolean channelCreated(Context context, String channelId) {
        // On API levels below 26 this answers true even though no channel was created.
        return isNotificationChannelAvailable(context, channelId);
    }

    /** The intent a notification button opens: the click trampoline with the campaign payload. */
    public static Intent getRedirectIntent(Context context, Bundle payload) {
        Intent intent = new Intent(context, PushTracker.class);
        // A unique action keeps pending intents of different buttons apart.
        intent.setAction("" + System.currentTimeMillis());
        // The intent is started from a non-activity context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(payload);
        return intent;
    }

    /** A rich template can be drawn: the campaign asks for rich push and the rich module is present. */
    public static boolean isRichPushSupported(CampaignPayload payload, SdkInstance sdkInstance) {
        // Both are needed: rich push requested in the campaign and a handler registered in
        // RichNotificationManager.
        return payload.metaData.richPush && RichNotificationManager.handler != null;
    }

    /** A persistent campaign gets a dismiss button besides its own action buttons. */
    public static boolean hasExtraActions(CampaignPayload payload, SdkInstance sdkInstance) {
        return payload.metaData.isPersistent;
    }

    /** Cancels a re-notify alarm (snooze or remind later) set with this request code. */
    public static void cancelAlarm(Context context, SdkInstance sdkInstance, Bundle payload, int requestCode) {
        try {
            // AlarmManager.cancel matches on request code and Intent.filterEquals, which ignores
            // extras. The intent only has to rebuild the receiver and action used when the alarm
            // was set.
            Intent intent = new Intent(context, MoEPushReceiver.class);
            intent.setAction("MOE_ACTION_SHOW_NOTIFICATION");
            PendingIntent pendingIntent = PushUtils.getBroadcastPendingIntent(requestCode, context, intent);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        } catch (Throwable t) {
            // Any failure is logged and dropped; the caller goes on.
            Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " cancelAlarm() : ", 4);
        }
    }

    public static boolean isReNotification(Bundle payload) {
        return push.PushUtils.isReNotification(payload);
    }

    public static String getNotificationTag(String campaignId) {
        return push.PushUtils.getNotificationTag(campaignId);
    }

    /** Posts the notification under the fixed push notification id and the given tag. */
    public static void notify(Context context, Notification notification, String notificationTag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so the tag tells notifications apart. Posting again with the same tag
        // replaces the shown notification.
        manager.notify(notificationTag, push.PushUtils.NOTIFICATION_ID, notification);
    }

    public static void cancelNotification(Context context, String notificationTag) {
        push.PushUtils.cancelNotification(context, notificationTag);
    }

    /**
     * A campaign whose display is suppressed: nothing is posted, and the rich module clears any
     * state it holds for the campaign's notification.
     */
    public static void handleSuppressedNotification(Context context, CampaignPayload payload, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " handleSuppressedNotification() : display suppressed for " + payload.campaignId, 7);
        // Passes payload.payload, not the CampaignPayload itself.
        RichNotificationManager.onNotificationDismissed(context, payload.payload, sdkInstance);
    }

    /** The payload as a JSON object string; each value is written with its own type. */
    public static String toJsonString(Bundle payload) {
        JSONObject json = new JSONObject();
        try {
            for (String key : payload.keySet()) {
                Object value = payload.get(key);
                // A null value is written as JSON null so its key is kept.
                json.put(key, value == null ? JSONObject.NULL : JSONObject.wrap(value));
            }
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, () -> TAG + " toJsonString() : ", 4);
        }
        return json.toString();
    }

    /** Reads a payload written by toJsonString back into a Bundle; a malformed string gives null. */
    public static Bundle jsonToBundle(String json) {
        try {
            // A null or malformed string throws here and ends in the null return below.
            JSONObject object = new JSONObject(json);
            Bundle bundle = new Bundle();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                // org.json reads a whole number that fits in an int as Integer, so such a value
                // returns through putInt whatever type it was written with.
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value != JSONObject.NULL) {
                    // Nested objects and arrays are stored as their JSON text. Keys holding JSON
                    // null are left out.
                    bundle.putString(key, value.toString());
                }
            }
            return bundle;
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, () -> TAG + " jsonToBundle() : ", 4);
            return null;
        }
    }

    /** A source with no field and no extra set. */
    public static boolean isEmpty(BatchSource source) {
        // A null source counts as empty.
        if (source == null) {
            return true;
        }
        // All seven text fields must be blank, and whitespace-only counts as blank. A null or
        // empty extras map both pass.
        return isBlank(source.source) && isBlank(source.medium) && isBlank(source.campaignName)
                && isBlank(source.campaignId) && isBlank(source.sourceUrl) && isBlank(source.content)
                && isBlank(source.term) && (source.extras == null || ((Map) source.extras).isEmpty());
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The file a preferences data store of this name lives in (files/datastore/<name>). */
    public static File createDataStoreFile(Context context, String fileName) {
        // The application context keeps the path the same whatever context the caller passes.
        // Example: "prefs" gives <filesDir>/datastore/prefs.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }

    /** A template shows the footer logo only when the campaign carries branding (moeFeatures.richPush.brandingInfo). */
    public static boolean shouldShowFooterLogo(CampaignPayload payload, SdkInstance sdkInstance) {
        try {
            // Bundle.getString returns null when the key is missing or holds a non-string value.
            String features = payload.payload.getString("moeFeatures");
            if (features == null) {
                return false;
            }
            JSONObject richPush = new JSONObject(features).optJSONObject("richPush");
            // optJSONObject returns null for a value that is not an object, so a non-object
            // richPush or brandingInfo counts as absent.
            return richPush != null && richPush.optJSONObject("brandingInfo") != null;
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " shouldShowFooterLogo() : ", 4);
            return false;
        }
    }

    /** Records the dismissal of a shown in-app campaign (reason e.g. auto_dismiss) in the in-app delivery stats. */
    public static void onCampaignDismissed(Context context, SdkInstance sdkInstance, CampaignMeta meta, String reason) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " onCampaignDismissed() : " + meta.campaignId + " reason: " + reason, 7);
        // The time is taken at this call as an ISO string.
        InAppInstanceProvider.getLogger(sdkInstance).updateStatForCampaign(meta.campaignId, null, reason, PushUtils.currentISOTime());
    }

    /** Records an in-app campaign event (e.g. context_change) in the in-app delivery stats. */
    public static void logCampaignEvent(Context context, SdkInstance sdkInstance, Campaign campaign, String event) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " logCampaignEvent() : " + campaign.campaignId + " event: " + event, 7);
        // Same stat update as onCampaignDismissed, with the event as the third argument.
        InAppInstanceProvider.getLogger(sdkInstance).updateStatForCampaign(campaign.campaignId, null, event, PushUtils.currentISOTime());
    }
}
