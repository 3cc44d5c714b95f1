package inapp;

import android.content.Context;

import app.callbacks.InAppCallback;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.DisplayPriority;
import app.tasks.TaskEvent;
import campaign.Campaign;
import kotlin.jvm.functions.Function0;

/**
 * Holds in-app show requests until the campaign meta is synced, then lets them through: canShow gates the controller, register queues a request with its callbacks.
 */
public final class DisplayManager {
    private static final String TAG = "InApp_9.4.0_DisplayManager";

    public final SdkInstance sdkInstance;
    private volatile boolean started;
    private volatile boolean syncing;
    private volatile boolean synced;

    public DisplayManager(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    /**
     * In-apps may show once the manager is started and a meta sync has finished.
     */
    public boolean canShow() {
        // Stays false while a sync is running, even when an earlier sync succeeded.
        return started && synced && !syncing;
    }

    public void start() {
        started = true;
    }

    /**
     * Forgets the sync of the ended session; the next request syncs again.
     */
    public void resetSession() {
        // After this, canShow stays false until a new sync succeeds.
        synced = false;
        syncing = false;
    }

    /**
     * Queues a meta sync for the request. When it is done: onSynced runs, a request with a
     * callback gets the first eligible self-handled campaign (or null), and any other request
     * shows an in-app if possible (unless a held-back show was retried); on failure onFailed runs
     * and the callback gets null.
     */
    public void register(Context context, DisplayPriority mode, InAppCallback handler, Function0 onSynced, Function0 onFailed) {
        started = true;
        // Prefers the application context so the queued task holds no activity, and falls back
        // when it is null.
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Set before the task is queued, so canShow is false from now until the task finishes.
        syncing = true;
        sdkInstance.taskHandler.submit(new TaskEvent("INAPP_META_SYNC_" + mode, false, () -> {
            boolean ok;
            try {
                // IMMEDIATE mode is passed to the sync as true; every other mode is passed as
                // false.
                ok = InAppInstanceProvider.getSyncManager(sdkInstance).syncMeta(appContext, mode == DisplayPriority.IMMEDIATE);
            } catch (Throwable t) {
                Logger2.log(sdkInstance.tagManager, 1, t, null, (Function0) () -> TAG + " register() : ", 4);
                ok = false;
            }
            syncing = false;
            // One success keeps synced true through later failures until resetSession.
            synced = synced || ok;
            InAppController controller = InAppInstanceProvider.getInAppController(sdkInstance);
            if (ok) {
                if (onSynced != null) {
                    onSynced.invoke();
                }
                // A show held back until this sync is retried by onMetaSyncSuccess; it is then
                // the request's show.
                boolean showRetried = controller.getShowPending() || controller.getSessionChangePending();
                controller.onMetaSyncSuccess(appContext);
                // A request with a callback always gets its self-handled answer, even when a
                // held-back show was retried.
                if (handler != null) {
                    deliverSelfHandled(appContext, handler);
                } else if (!showRetried) {
                    controller.showInAppIfPossible(appContext);
                }
            } else {
                if (onFailed != null) {
                    onFailed.invoke();
                }
                controller.onMetaSyncFailed(appContext);
                // The callback is answered on failure too, with nulls, so it is never left
                // waiting.
                if (handler != null) {
                    handler.onSelfHandledAvailable(null, null);
                }
            }
        }));
    }

    /**
     * Points the shared listener at this handler for one hand-over and restores the previous one
     * in finally, even if the hand-over throws. handleSelfHandled reads the listener before
     * posting to main, so restoring right after still reaches this handler.
     */
    private void deliverSelfHandled(Context context, InAppCallback handler) {
        InAppCallback previous = InAppUtils.selfHandledListener;
        Campaign campaign = ShowTasksKt.chooseCampaign(context, sdkInstance, InAppInstanceProvider.getCache(sdkInstance).selfHandledCampaigns);
        if (campaign == null) {
            handler.onSelfHandledAvailable(null, null);
            return;
        }
        app.models.CampaignData payload = InAppInstanceProvider.getRepository(context, sdkInstance).fetchCampaign(campaign, null);
        // A null payload, or one that is not self-handled, gets nulls.
        if (!(payload instanceof app.models.SelfHandledCampaign)) {
            handler.onSelfHandledAvailable(null, null);
            return;
        }
        InAppUtils.selfHandledListener = handler;
        try {
            InAppUtils.handleSelfHandled(sdkInstance, (app.models.SelfHandledCampaign) payload, campaign);
        } finally {
            InAppUtils.selfHandledListener = previous;
        }
    }
}
