package com.moengage.pushbase.activities;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.heartbeat.Logger2;
import app.model.SdkInstance;
import app.notify.handler.PushHandler;
import app.push.notify.PushHelper;
import com.moengage.pushbase.internal.MoEPushReceiver;
import messages.PushUtils;

/**
 * The activity a remind-later button opens: it shows the remind-later choices and sets an alarm that shows the notification again at the chosen time.
 */
public class PushClickDialogTracker extends FragmentActivity {
    private static final String TAG = "PushBase_PushClickDialogTracker";

    // Log text for the remind-later choice: the picked option and the hours it stands for.
    public static String r(PushClickDialogTracker tracker, int option, int hours) {
        return TAG + " onItemSelected() : option " + option + ", hours " + hours;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle payload = getIntent() == null ? null : getIntent().getExtras();
            SdkInstance sdkInstance = payload == null ? null : PushHelper.getSdkInstanceFromPayload(payload);
            // A missing payload or instance closes the activity at once, so no blank screen is
            // left.
            if (sdkInstance == null) {
                Logger2.logWithDefaults(1, null, null, () -> TAG + " onCreate() : no payload or instance", 6);
                finish();
                return;
            }
            PushHandler handler = new PushHandler(sdkInstance, 0);
            handler.handleNotificationClick(this);
            // the remind-later action shows the dialog, which reports back to this activity
            handler.handleNotificationAction(payload, this);
        } catch (Throwable t) {
            Logger2.logWithDefaults(1, t, null, () -> TAG + " onCreate() : ", 4);
            finish();
        }
    }

    /**
     * The user chose a time: the payload is shown again then, as a re-notification without the
     * clicked action, and this activity closes.
     */
    public void onReminderSelected(long triggerAtMillis) {
        try {
            Bundle payload = getIntent() == null ? null : getIntent().getExtras();
            if (payload != null) {
                Context context = getApplicationContext();
                Bundle extras = PushUtils.copyBundle(payload);
                // Without these keys the re-shown payload would again carry the remind-later
                // action.
                extras.remove("moe_action_id");
                extras.remove("moe_action");
                extras.remove("remindLater");
                extras.putBoolean("moe_re_notify", true);
                extras.putString("moe_n_r_s", "moe_source_r_l_s");
                // Each reminder needs its own request code. Intents that differ only in extras
                // would otherwise match one PendingIntent and replace the earlier alarm.
                int requestCode = PushUtils.getUniqueNumber();
                extras.putInt("remind_later_alarm_id", requestCode);
                Intent intent = new Intent(context, MoEPushReceiver.class);
                intent.setAction("MOE_ACTION_SHOW_NOTIFICATION");
                intent.putExtras(extras);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device. set()
                // is inexact, so the alarm may fire somewhat after the chosen time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                        PushUtils.getBroadcastPendingIntent(requestCode, context, intent));
                Logger2.logWithDefaults(0, null, null, () -> TAG + " onReminderSelected() : reminder set for " + triggerAtMillis, 7);
            }
        } catch (Throwable t) {
            Logger2.logWithDefaults(1, t, null, () -> TAG + " onReminderSelected() : ", 4);
        }
        // The activity closes in every case, even when no payload was found or scheduling failed.
        finish();
    }

    /** The dialog was closed without a choice. */
    public void onDialogCancelled() {
        finish();
    }
}
