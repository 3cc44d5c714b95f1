/*
 * Handles the push module's own broadcasts: a MOE_ACTION_SHOW_NOTIFICATION broadcast hands its
 * extras, as the push payload, to the shared PushHelper, and a
 * MOE_ACTION_NOTIFICATION_AUTO_DISMISS broadcast cancels the notification by its tag and then
 * tells the rich-notification module. Both branches use the application context. Any failure is
 * caught and logged, so onReceive never throws.
 */
package com.moengage.pushbase.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.heartbeat.Logger2;
import app.model.SdkInstance;
import app.push.notify.PushHelper;
import app.rich.RichNotificationManager;

/**
 * The push module's broadcast receiver: shows a snoozed or reminded notification again when its alarm fires, and removes an auto-dismissed one below API 26.
 */
public class MoEPushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushBase_PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null intent leaves both extras and action null, so the check below returns without
            // touching it.
            Bundle extras = intent == null ? null : intent.getExtras();
            String action = intent == null ? null : intent.getAction();
            Logger2.logWithDefaults(0, null, null, () -> TAG + " onReceive() : action " + action, 7);
            if (extras == null || action == null) {
                return;
            }
            Context appContext = context.getApplicationContext();
            switch (action) {
                case "MOE_ACTION_SHOW_NOTIFICATION": {
                    // The shared helper is created lazily; the second read inside the lock stops
                    // two concurrent broadcasts from each creating and publishing their own
                    // helper.
                    PushHelper helper = PushHelper.instance;
                    if (helper == null) {
                        synchronized (PushHelper.class) {
                            helper = PushHelper.instance;
                            if (helper == null) {
                                helper = new PushHelper();
                                PushHelper.instance = helper;
                            }
                        }
                    }
                    helper.handlePushPayload(appContext, extras);
                    return;
                }
                case "MOE_ACTION_NOTIFICATION_AUTO_DISMISS": {
                    String campaignId = extras.getString("gcm_campaign_id");
                    // A missing or blank campaign id returns before anything is cancelled or
                    // reported.
                    if (campaignId == null || campaignId.trim().isEmpty()) {
                        return;
                    }
                    // The notification is cancelled even when no instance matches the payload;
                    // only the rich-module callback below needs one.
                    push.PushUtils.cancelNotification(appContext, push.PushUtils.getNotificationTag(extras));
                    SdkInstance sdkInstance = PushHelper.getSdkInstanceFromPayload(extras);
                    if (sdkInstance != null) {
                        RichNotificationManager.onNotificationDismissed(appContext, extras, sdkInstance);
                    }
                    return;
                }
                default:
                    Logger2.logWithDefaults(0, null, null, () -> TAG + " onReceive() : not a push action", 7);
            }
        } catch (Throwable t) {
            // Catching Throwable keeps any handler failure inside the receiver and sends it to the
            // log.
            Logger2.logWithDefaults(1, t, null, () -> TAG + " onReceive() : ", 4);
        }
    }
}
