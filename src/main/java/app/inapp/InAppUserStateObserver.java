/*
 * Routes SDK events to in-app handling by the ordinal of the event type. Ordinal 0 tears down
 * in-app session state and stored campaign data, and ordinal 1 carries UserData and shows in-app
 * messages unless the update is forced. Ordinal 5 handles a session change in different ways for
 * foreground and background, and ordinals 6 to 8 show in-app messages for the event itself. Any
 * other ordinal is only logged. Every collaborator is fetched from InAppInstanceProvider using
 * this sdkInstance.
 */
package app.inapp;

import app.feedback.TaskManager;

import repository.InAppRepository;
import inapp.core.RepositoryLogMessage;

import app.sync.ModuleCacheManager;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;

import app.model.SdkInstance;

import inapp.ControllerMessage;
import inapp.DeliveryLogger;
import inapp.DeliveryLoggerSessionMessageSupplier;
import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.MetaSyncMessage;
import inapp.SyncMessage;
import inapp.ViewSizeHelper;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import app.models.DisplayPriority;

import helpers.ClassChecker;

import events.EventObserver;
import events.EventPayload;

import app.user.UserData;

import session.SessionChangedEvent;
import messages.LogSupplier;
import stats.StatsLogMessage;

import app.inapp.data.DebugFlags;

import app.tasks.TaskEvent;

import campaign.CampaignSessionData;

public final class InAppUserStateObserver implements EventObserver {
    public final Context context;
    public final SdkInstance sdkInstance;

    public InAppUserStateObserver(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    @Override
    public final void onEvent(EventPayload data) throws JSONException {
        Logger2.log(this.sdkInstance.tagManager, 0, null, null, new InAppStateLogMessage(this, data, 0), 7);
        // Routing uses enum ordinals, so reordering or inserting constants in the event type enum
        // silently changes which branch runs.
        int ordinal = data.type.ordinal();
        Context context = this.context;
        SdkInstance sdkInstance = this.sdkInstance;
        if (ordinal == 0) {
            InAppController inAppController = InAppInstanceProvider.getInAppController(sdkInstance);
            SdkInstance sdkInstance2 = inAppController.sdkInstance;
            Logger2.log(sdkInstance2.tagManager, 0, null, null, new MetaSyncMessage(inAppController, 15), 7);
            // In-memory display, campaign, sync and stats state is cleared first. Stored campaign
            // metadata and impression timestamps are deleted next, and trigger evaluators are
            // dropped last.
            inAppController.displayManager.resetSession();
            inAppController.cancelAllCampaigns();
            inAppController.stopEventSync();
            InAppInstanceProvider.getCoreController(sdkInstance2).clearStats(context);
            InAppRepository campaignRepository = InAppInstanceProvider.getCampaignRepository(context, sdkInstance2);
            SdkInstance sdkInstance3 = campaignRepository.sdkInstance;
            Logger2.log(sdkInstance3.tagManager, 0, null, null, new RepositoryLogMessage(campaignRepository, 0), 7);
            campaignRepository.clearSessionCache();
            InAppInstanceProvider.getNudgeHandler(sdkInstance3).reset(context);
            Logger2.log(sdkInstance3.tagManager, 0, null, null, new RepositoryLogMessage(campaignRepository, 3), 7);
            campaignRepository.deleteCampaignMeta();
            campaignRepository.deleteImpressionTimestamps();
            InAppInstanceProvider.getTriggeredInAppHandler(context, sdkInstance2).clearEvaluators();
            return;
        }
        if (ordinal == 1) {
            InAppController inAppController2 = InAppInstanceProvider.getInAppController(sdkInstance);
            SdkInstance sdkInstance4 = inAppController2.sdkInstance;
            Logger2.log(sdkInstance4.tagManager, 0, null, null, new ControllerMessage(inAppController2, data, 1), 7);
            UserData userData = (UserData) data.data;
            // An absent isForced counts as false. A present value that is not a Boolean throws
            // ClassCastException, and no catch in this method stops it. Example: with isForced
            // true, the method logs and returns with nothing shown; with isForced missing or
            // false, showInApp runs.
            Object obj = userData.attributes.get("isForced");
            boolean z = false;
            if (obj != null) {
                if (!(obj instanceof Boolean)) {
                    throw new ClassCastException(("isForced".concat(" is not of type Boolean")));
                }
                z = ((Boolean) obj).booleanValue();
            }
            if (z) {
                Logger2.log(sdkInstance4.tagManager, 0, null, null, new MetaSyncMessage(inAppController2, 16), 7);
                return;
            }
            // A null event is passed here, while ordinals 6 to 8 pass the payload itself.
            inAppController2.showInApp(context, DisplayPriority.IMMEDIATE, null);
            return;
        }
        if (ordinal != 5) {
            if (ordinal == 6 || ordinal == 7 || ordinal == 8) {
                InAppController inAppController3 = InAppInstanceProvider.getInAppController(sdkInstance);
                SdkInstance sdkInstance5 = inAppController3.sdkInstance;
                Logger2.log(sdkInstance5.tagManager, 0, null, null, new SyncMessage(inAppController3, 2), 7);
                inAppController3.showInApp(context, DisplayPriority.IMMEDIATE, data);
                return;
            }
            return;
        }
        // Only the session-change branch is wrapped. Any Throwable in it, including a failed List
        // cast, is logged and swallowed.
        try {
            Logger2 logger23 = sdkInstance.tagManager;
            TaskManager taskManager = sdkInstance.taskHandler;
            Logger2.log(logger23, 0, null, null, new InAppStateLogMessage(this, data, 1), 7);
            Logger2.log(sdkInstance.tagManager, 0, null, null, new InAppSessionLogMessage(this, 0), 7);
            // In foreground the controller is marked paused before the session-changed event is
            // posted and showInAppOnSessionChangeIfRequired runs. The id 0 supplier logged just
            // above reads the flag before this assignment.
            if (DebugFlags.isAppForeground) {
                InAppInstanceProvider.getInAppController(sdkInstance).paused = true;
                Logger2.log(sdkInstance.tagManager, 0, null, null, new StatsLogMessage(8), 7);
                SessionChangedEvent event = new SessionChangedEvent("MOE_USER_SESSION_CHANGED", ViewSizeHelper.buildSessionInfoPayload(sdkInstance));
                LogSupplier logSupplier = new LogSupplier(event, 8);
                Logger2.log(sdkInstance.tagManager, 0, null, null, logSupplier, 7);
                InAppInstanceProvider.getViewHandler(sdkInstance).postEvent(event);
                InAppInstanceProvider.getInAppController(sdkInstance).showInAppOnSessionChangeIfRequired(context);
                return;
            }
            // In background, each pending campaign gets a session sync tagged SESN_CHNG_BG. The
            // user session task and the stats upload task are queued afterwards; an empty list
            // skips straight to queuing them.
            DeliveryLogger coreController2 = InAppInstanceProvider.getCoreController(sdkInstance);
            Object pendingCampaigns = InAppInstanceProvider.getMetaSyncManager(sdkInstance).pendingCampaigns;
            SdkInstance sdkInstance6 = coreController2.sdkInstance;
            Logger2.log(sdkInstance6.tagManager, 0, null, null, new DeliveryLoggerSessionMessageSupplier(coreController2, (List) pendingCampaigns, 1), 7);
            // pendingCampaigns is held as Object and cast to List here and in the supplier above;
            // a non-List value ends in the catch.
            Iterator it = ((List) pendingCampaigns).iterator();
            while (it.hasNext()) {
                DeliveryLogger.scheduleSessionSync(coreController2, (CampaignSessionData) it.next(), "SESN_CHNG_BG");
            }
            taskManager.submit(ClassChecker.buildUserSessionTask(context, sdkInstance));
            taskManager.submit(new TaskEvent("INAPP_UPLOAD_STATS_TASK", true, new ModuleCacheManager(sdkInstance, context, 5)));
        } catch (Throwable th2) {
            Logger2.log(sdkInstance.tagManager, 1, th2, null, new InAppSessionLogMessage(this, 1), 4);
        }
    }
}
