/*
 * Handles a tap on a push notification or one of its action buttons. onCreate reads the intent's
 * extras and resolves the SDK instance from the payload. A PushHandler then records the click and
 * runs the payload's actions, using this activity as their context.
 */
package com.moengage.pushbase.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.heartbeat.Logger2;
import app.model.SdkInstance;
import app.notify.handler.PushHandler;
import app.push.notify.PushHelper;

/**
 * The activity a push notification's click and action buttons open: it logs the click, dismisses the notification when asked, runs the actions, and closes.
 */
public class PushTracker extends FragmentActivity {
    private static final String TAG = "PushBase_PushTracker";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle payload = getIntent() == null ? null : getIntent().getExtras();
            if (payload == null) {
                Logger2.logWithDefaults(1, null, null, () -> TAG + " onCreate() : no payload, nothing to handle", 6);
                return;
            }
            SdkInstance sdkInstance = PushHelper.getSdkInstanceFromPayload(payload);
            if (sdkInstance == null) {
                Logger2.logWithDefaults(1, null, null, () -> TAG + " onCreate() : no instance for the payload's app id", 6);
                return;
            }
            PushHandler handler = new PushHandler(sdkInstance, 0);
            // The click is handled before the actions run, with the same handler.
            handler.handleNotificationClick(this);
            handler.handleNotificationAction(payload, this);
        } catch (Throwable t) {
            Logger2.logWithDefaults(1, t, null, () -> TAG + " onCreate() : ", 4);
        } finally {
            // This runs on every path, including the early returns and the catch, so the activity
            // never stays open.
            finish();
        }
    }
}
