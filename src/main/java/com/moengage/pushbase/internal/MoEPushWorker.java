/*
 * Runs as an IntentService, so intents are handled one at a time off the main thread.
 * onHandleIntent accepts only ACTION_NOTIFICATION_CLEARED intents that carry extras and passes
 * those extras, as the payload, to onNotificationCleared. That method is static and can be called
 * directly with a payload. It first resolves the SdkInstance from the payload, then tells the push
 * listener and the rich module, and last queues the NOTIFICATION_CLEARED event.
 */
package com.moengage.pushbase.internal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.AttributeBundle;
import app.heartbeat.Logger2;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.push.DeliveryLogger;
import app.push.notify.PushHelper;
import app.push.notify.PushModuleRegistry;
import app.rich.RichNotificationManager;
import app.tasks.TaskEvent;

/**
 * The push module's service for notification events without a screen: a notification swiped away (ACTION_NOTIFICATION_CLEARED) is reported to the listener, the rich module and the backend.
 */
public class MoEPushWorker extends IntentService {
    private static final String TAG = "PushBase_PushWorker";

    public MoEPushWorker() {
        super("PushWorker");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A null intent and any other action end here with a verbose log line, so the payload
            // is never read.
            if (intent == null || !"ACTION_NOTIFICATION_CLEARED".equals(intent.getAction())) {
                Logger2.logWithDefaults(0, null, null, () -> TAG + " onHandleIntent() : not a cleared notification", 7);
                return;
            }
            Bundle payload = intent.getExtras();
            if (payload == null) {
                return;
            }
            onNotificationCleared(getApplicationContext(), payload);
        } catch (Throwable t) {
            // Every failure, including one from the static handler, is logged instead of escaping
            // the service.
            Logger2.logWithDefaults(1, t, null, () -> TAG + " onHandleIntent() : ", 4);
        }
    }

    /** Tells the listener and the rich module, and tracks NOTIFICATION_CLEARED for the campaign. */
    public static void onNotificationCleared(Context context, Bundle payload) {
        SdkInstance sdkInstance = PushHelper.getSdkInstanceFromPayload(payload);
        // Without a matching instance nothing is reported: not to the listener, the rich module or
        // tracking.
        if (sdkInstance == null) {
            Logger2.logWithDefaults(1, null, null, () -> TAG + " onNotificationCleared() : no instance for the payload's app id", 6);
            return;
        }
        // The listener and the rich module are told before the campaign id is checked, so they
        // still hear about payloads that are not tracked.
        PushModuleRegistry.getPushModule(sdkInstance).notificationCleared(context, payload);
        RichNotificationManager.onNotificationDismissed(context, payload, sdkInstance);
        String campaignId = payload.getString("gcm_campaign_id");
        // A null or blank campaign id stops here, after the callbacks but before any event is
        // built.
        if (campaignId == null || campaignId.trim().isEmpty()) {
            return;
        }
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute(campaignId, "gcm_campaign_id");
        // The payload's delivery attributes are added after the campaign id, into the same bundle
        // that will be tracked.
        DeliveryLogger.addAttributes(payload, attributes, sdkInstance);
        attributes.isInteractive = false;
        // Tracking is queued as a TRACK_EVENT task on the instance's task handler and not run
        // here. The lambda captures context and attributes, so the bundle must not change after
        // this point.
        sdkInstance.taskHandler.submit(new TaskEvent("TRACK_EVENT", false, () ->
                SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "NOTIFICATION_CLEARED", attributes)));
    }

    /** The log text for the action this worker handles. */
    public static String a(MoEPushWorker worker, String action) {
        // Both parameters are ignored; the result is always the same text with the action
        // appended.
        return TAG + " onHandleIntent() : Action - " + action;
    }
}
