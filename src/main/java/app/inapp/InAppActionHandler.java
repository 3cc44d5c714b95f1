/*
 * Reacts to a lifecycle action according to handler type. Type 0 registers itself with the in-app
 * lifecycle when built; on foreground it flushes a triggered in-app handler that is not ready and
 * queues an in-app metadata fetch. Every other type passes false to onPushPermissionChanged on
 * foreground. Both paths log the action first and catch any Throwable, so a failure never reaches
 * the caller.
 */
package app.inapp;

import app.tasks.DatabaseTask;

import app.logging.Logger2;
import app.model.SdkInstance;
import app.notify.handler.PushHandler;
import app.sync.MultiSourceMessage;
import app.sync.ModuleCacheManager;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import inapp.TriggeredInAppHandler;
import inapp.CampaignLogMessage;
import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.MetaSyncMessage;

import messages.LogSupplier;

import app.tasks.TaskEvent;

import actions.InAppAction;

import lifecycle.ForegroundState;

public final class InAppActionHandler {
    public final int handlerType;
    public final Context context;
    public final SdkInstance sdkInstance;

    public InAppActionHandler(Context context, SdkInstance sdkInstance, int i) {
        this.handlerType = i;
        // The null check is skipped only for type 1, so a type 1 handler may hold a null
        // sdkInstance; handleAction then fails on it and the exception is caught without logging.
        if (i != 1) {
            Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        }
        this.context = context;
        this.sdkInstance = sdkInstance;
        // attach runs last so that context and sdkInstance are already assigned when the lifecycle
        // receives this handler.
        if (i == 0) {
            inapp.InAppLifecycle.attach(context, sdkInstance, this);
        }
    }

    public final void handleAction(InAppAction action) {
        // Only type 0 has its own branch. Every other value, not just 1, takes the default branch.
        switch (this.handlerType) {
            case 0:
                Context context = this.context;
                SdkInstance sdkInstance = this.sdkInstance;
                try {
                    Logger2.log(sdkInstance.tagManager, 0, null, null, new DatabaseTask(3, this, action), 7);
                    // A state that is not a ForegroundState throws ClassCastException, which the
                    // catch below logs. Only ON_FOREGROUND does any work; other states are logged
                    // and otherwise ignored.
                    ForegroundState foregroundState = (ForegroundState) action.state;
                    switch (foregroundState) {
                        case ON_FOREGROUND: {
                            TriggeredInAppHandler tiMeta = InAppInstanceProvider.getTriggeredInAppHandler(context, sdkInstance);
                            SdkInstance sdkInstance2 = tiMeta.sdkInstance;
                            Logger2.log(sdkInstance2.tagManager, 0, null, null, new CampaignLogMessage(tiMeta, 8), 7);
                            // A handler that is not ready has its pending work flushed before the
                            // metadata fetch is queued, so that step comes first.
                            if (!tiMeta.isReady()) {
                                Logger2.log(sdkInstance2.tagManager, 0, null, null, new CampaignLogMessage(tiMeta, 9), 7);
                                tiMeta.flushPending();
                            }
                            InAppController inAppController = InAppInstanceProvider.getInAppController(sdkInstance);
                            SdkInstance sdkInstance3 = inAppController.sdkInstance;
                            Logger2.log(sdkInstance3.tagManager, 0, null, null, new MetaSyncMessage(inAppController, 6), 7);
                            // The fetch is handed to the SDK task handler as a task named
                            // FETCH_IN_APP_META_TASK rather than run inline.
                            sdkInstance3.taskHandler.submit(new TaskEvent("FETCH_IN_APP_META_TASK", true, new ModuleCacheManager(context, sdkInstance3, 4)));
                            break;
                        }
                        default:
                            break;
                    }
                    return;
                } catch (Throwable th) {
                    Logger2.log(sdkInstance.tagManager, 1, th, null, new LogSupplier(this, 3), 4);
                    return;
                }
            default:
                Context context2 = this.context;
                SdkInstance sdkInstance4 = this.sdkInstance;
                try {
                    Logger2.log(sdkInstance4.tagManager, 0, null, null, new MultiSourceMessage(14, this, action), 7);
                    // The same ForegroundState cast applies here, and a mismatch is caught below.
                    switch ((ForegroundState) action.state) {
                        case ON_FOREGROUND:
                            // A new PushHandler is built for each foreground action rather than
                            // kept on the handler.
                            new PushHandler(sdkInstance4, 3).onPushPermissionChanged(context2, false);
                            break;
                        default:
                            break;
                    }
                    return;
                } catch (Throwable th2) {
                    LogSupplier logSupplier = new LogSupplier(this, 21);
                    if (sdkInstance4 != null) {
                        Logger2.log(sdkInstance4.tagManager, 1, th2, null, logSupplier, 4);
                    }
                    return;
                }
        }
    }
}
