/*
 * Runs one InAppController step as a Runnable, chosen by kind, passing along the stored Context.
 */
package inapp;

import android.content.Context;

import app.logging.Logger2;

import app.model.SdkInstance;


import app.util.ClassChecker;

public final class SyncTask implements Runnable {
    // 0: sync data, 1: show on session change, otherwise: show triggered in-apps.
    public final int kind;
    public final InAppController controller;
    public final Context context;

    public SyncTask(InAppController inAppController, Context context, int kind) {
        this.kind = kind;
        this.controller = inAppController;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        InAppController inAppController = this.controller;
        switch (this.kind) {
            case 0:
                try {
                    ResourceWrapper registry = Logger2.adapterRegistry;
                    app.heartbeat.Logger2.logWithDefaults(0, (Throwable) null, null, new ControllerLog(inAppController, 22), 7);
                    SdkInstance sdkInstance = inAppController.sdkInstance;
                    // Stores whether ClassChecker reports an active session for this context and
                    // instance; a Throwable from the check or the setter is logged with kind 23
                    // and not rethrown.
                    inAppController.setSessionActive(ClassChecker.isSessionActive(context, sdkInstance));
                } catch (Throwable th) {
                    ResourceWrapper registry = Logger2.adapterRegistry;
                    app.heartbeat.Logger2.logWithDefaults(1, th, null, new ControllerLog(inAppController, 23), 4);
                }
                return;
            // Kinds 1 and above delegate directly with no try, so their exceptions leave run()
            // without being logged here.
            case 1:
                inAppController.showOnSessionChange(context);
                return;
            default:
                inAppController.showTriggeredInApp(context);
                return;
        }
    }
}
