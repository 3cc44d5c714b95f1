/*
 * A Runnable that holds a context and an SDK instance and, when run, performs one background job
 * chosen by an int selector. The jobs are scheduling a background sync, processing analytics,
 * preparing the next general or self-handled in-app campaign, the app-open routine, uploading
 * stats, or handling nudges. The in-app, app-open and stats branches log any Throwable raised
 * inside their try blocks instead of letting it escape; the sync, analytics and nudge branches
 * have no such guard.
 */
package app.sync;

import android.content.Context;

import app.inapp2.AppOpenLogMessages;
import app.inapp.data.InAppDao;
import app.inapp.data.WidgetStyle;
import campaign.Campaign;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.CampaignData;
import app.models.SelfHandledCampaign;
import app.models.DisplayPriority;
import inapp.DeliveryLogger;
import messages.PushUtils;
import kotlin.jvm.internal.Intrinsics;
import inapp.CampaignMessageSupplier;
import repository.InAppRepository;
import inapp.DeliveryLoggerStatsMessageSupplier;
import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.InAppMessageSupplier;
import inapp.ViewSizeHelper;
import storage.PreferenceStorage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class ModuleCacheManager implements Runnable {
    /**
     * Selector meanings: 0 background sync, 1 analytics, 2 general in-app, 3 self-handled in-app,
     * 4 app open, 5 stats; any other value runs the nudge handler.
     */
    public final int type;
    public final Context context;
    public final SdkInstance sdkInstance;

    public ModuleCacheManager(Context context, SdkInstance sdkInstance, int type) {
        this.type = type;
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    /**
     * Gives the same result as the other constructor, with the first two parameters swapped.
     */
    public ModuleCacheManager(SdkInstance sdkInstance, Context context, int type) {
        this.type = type;
        this.sdkInstance = sdkInstance;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        SdkInstance sdkInstance = this.sdkInstance;

        switch (this.type) {
            case 0:
                ScheduledExecutorService executor = SessionWorkScheduler.executor;
                // The sync is scheduled with the application context rather than the stored one;
                // checkNotNullExpressionValue throws if getApplicationContext() returns null.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                SessionWorkScheduler.scheduleSync(applicationContext, sdkInstance, SessionEventType.APP_BACKGROUND, false);
                return;

            case 1:
                Context mContext = context;
                SdkInstance mSdkInstance = sdkInstance;
                LinkedHashMap linkedHashMap = SdkInstanceCaches.coreInstances;
                // Fetches the analytics handler for this context and instance from the shared core
                // caches and processes it immediately on the running thread.
                SdkInstanceCaches.getAnalyticsHandler(mContext, mSdkInstance).process();
                return;

            case 2:
                Context context2 = context;
                SdkInstance sdkInstance2 = sdkInstance;
                InAppDao inAppDao = new InAppDao(context2, sdkInstance2, 5);
                try {
                    Logger2.log(sdkInstance2.tagManager, 0, null, null, new InAppMessageSupplier(inAppDao, 1), 7);
                    // Nothing is prepared or selected unless display is allowed now, and this
                    // early return writes no log.
                    boolean canShowInApp = ViewSizeHelper.canShowInApp(context2, sdkInstance2);
                    if (!canShowInApp) {
                        return;
                    }
                    ViewSizeHelper.prepareInApp(context2, sdkInstance2);
                    // Only the general campaign list from the meta sync manager is considered;
                    // selector 3 draws from the self-handled list instead.
                    List immutableTestUserCampaignIds = (List) InAppInstanceProvider.getMetaSyncManager(sdkInstance2).generalCampaigns;
                    Campaign nextCampaigns = inAppDao.selectCampaignToShow(immutableTestUserCampaignIds);
                    // No eligible campaign means the run logs and stops without reaching the
                    // controller.
                    if (nextCampaigns == null) {
                        Logger2.log(sdkInstance2.tagManager, 1, null, null, new InAppMessageSupplier(inAppDao, 2), 6);
                        return;
                    }
                    Logger2.log(sdkInstance2.tagManager, 0, null, null, new CampaignMessageSupplier(inAppDao, nextCampaigns, 0), 7);
                    // The payload is fetched only after a campaign was chosen, and a null payload
                    // also ends the run after logging.
                    CampaignData fetchInAppCampaign = inAppDao.fetchInAppCampaign(nextCampaigns, null);
                    if (fetchInAppCampaign == null) {
                        Logger2.log(sdkInstance2.tagManager, 1, null, null, new InAppMessageSupplier(inAppDao, 3), 6);
                        return;
                    }

                    // Campaigns that should be scheduled go to the controller's scheduler; all
                    // others are cached through the view handler.
                    if (ViewSizeHelper.shouldSchedule(nextCampaigns)) {
                        Logger2.log(sdkInstance2.tagManager, 0, null, null, new InAppMessageSupplier(inAppDao, 4), 7);
                        InAppController mInAppController = InAppInstanceProvider.getInAppController(sdkInstance2);
                        mInAppController.scheduleCampaign(context2, nextCampaigns, fetchInAppCampaign);
                        return;
                    }

                    InAppInstanceProvider.getInAppController(sdkInstance2).viewHandler.cacheCampaign(context2, nextCampaigns, fetchInAppCampaign);
                    return;

                } catch (Throwable e2) {
                    Logger2.log(sdkInstance2.tagManager, 1, e2, null, new InAppMessageSupplier(inAppDao, 5), 4);
                    return;
                }

            case 3:
                Context context3 = context;
                SdkInstance sdkInstance3 = sdkInstance;
                InAppDao inAppDao2 = new InAppDao(context3, sdkInstance3, 5);

                try {
                    Logger2.log(sdkInstance3.tagManager, 0, null, null, new InAppMessageSupplier(inAppDao2, 0), 7);

                    boolean canShowInApp = ViewSizeHelper.canShowInApp(context3, sdkInstance3);
                    if (!canShowInApp) {
                        return;
                    }
                    ViewSizeHelper.prepareInApp(context3, sdkInstance3);

                    List immutableTestUserCampaignIds = (List) InAppInstanceProvider.getMetaSyncManager(sdkInstance3).selfHandledCampaigns;
                    Campaign nextCampaigns = inAppDao2.selectCampaignToShow(immutableTestUserCampaignIds);
                    if (nextCampaigns == null) {
                        Logger2.log(sdkInstance3.tagManager, 1, null, null, new InAppMessageSupplier(inAppDao2, 10), 6);
                        return;
                    }

                    Logger2.log(sdkInstance3.tagManager, 0, null, null, new CampaignMessageSupplier(inAppDao2, nextCampaigns, 4), 7);

                    CampaignData campaignData = inAppDao2.fetchInAppCampaign(nextCampaigns, null);
                    if (campaignData == null) {
                        Logger2.log(sdkInstance3.tagManager, 1, null, null, new InAppMessageSupplier(inAppDao2, 21), 6);
                        return;
                    }

                    // Scheduling is checked first, so a scheduled campaign never reaches the
                    // self-handled or caching paths below.
                    if (ViewSizeHelper.shouldSchedule(nextCampaigns)) {
                        Logger2.log(sdkInstance3.tagManager, 0, null, null, new InAppMessageSupplier(inAppDao2, 22), 7);
                        InAppController mInAppController = InAppInstanceProvider.getInAppController(sdkInstance3);
                        InAppInstanceProvider.getMetaSyncManager(sdkInstance3);
                        mInAppController.scheduleCampaign(context3, nextCampaigns, campaignData);
                        return;
                    }

                    String campaignType = campaignData.templateType;
                    // Unlike selector 2, a SELF_HANDLED payload is cast and handed to the
                    // self-handled path, and only other template types are cached; the cast
                    // depends on templateType matching the payload's class.
                    if (Intrinsics.areEqual(campaignType, "SELF_HANDLED")) {
                        Logger2.log(sdkInstance3.tagManager, 0, null, null, new InAppMessageSupplier(inAppDao2, 23), 7);
                        SelfHandledCampaign selfHandledCampaign = (SelfHandledCampaign) campaignData;
                        InAppInstanceProvider.getMetaSyncManager(sdkInstance3);
                        ViewSizeHelper.handleSelfHandledCampaign(sdkInstance3, selfHandledCampaign, nextCampaigns);
                        return;
                    }

                    Logger2.log(sdkInstance3.tagManager, 0, null, null, new InAppMessageSupplier(inAppDao2, 24), 7);
                    InAppInstanceProvider.getInAppController(sdkInstance3).viewHandler.cacheCampaign(context3, nextCampaigns, campaignData);
                    return;

                } catch (Throwable e2) {
                    Logger2.log(sdkInstance3.tagManager, 1, e2, null, new InAppMessageSupplier(inAppDao2, 25), 4);
                    return;
                }

            case 4:
                Context mPelroTroContext = context;
                SdkInstance mPelroTroSdkInstance = sdkInstance;
                WidgetStyle mPelroTroRepository = new WidgetStyle(mPelroTroContext, mPelroTroSdkInstance);
                InAppRepository repository = InAppInstanceProvider.getRepository(mPelroTroContext, mPelroTroSdkInstance);

                try {
                    Logger2.log(mPelroTroSdkInstance.tagManager, 0, null, null, new AppOpenLogMessages(mPelroTroRepository, 0), 7);
                    // Time is in seconds, matching the 900-second interval added to the stored
                    // delete time.
                    long currentTime = PushUtils.currentSeconds();
                    // Deletes cached HTML assets once the interval since the last deletion has passed
                    if (((PreferenceStorage) repository.localRepository).preferences.getLong("inapp_html_assets_delete_time", 0L) + 900L < currentTime) {
                        // With a stored time of 1000, deletion happens again only once the current
                        // time exceeds 1900. A missing key reads as 0. Because the assets are
                        // deleted before the new time is saved, a failed deletion leaves the old
                        // time in place and the next run tries again.
                        mPelroTroRepository.deleteHtmlAssets();
                        ((PreferenceStorage) repository.localRepository).preferences.putLong("inapp_html_assets_delete_time", currentTime);
                    }

                    // The session is restored before the in-app request with APP_OPEN priority; an
                    // exception in either is logged and ends the job.
                    InAppInstanceProvider.getInAppController(mPelroTroSdkInstance).restoreSession(mPelroTroContext);
                    InAppInstanceProvider.getInAppController(mPelroTroSdkInstance).requestInApp(mPelroTroContext, DisplayPriority.APP_OPEN, null);
                } catch (Throwable exception) {
                    Logger2.log(mPelroTroSdkInstance.tagManager, 1, exception, null, new AppOpenLogMessages(mPelroTroRepository, 1), 4);
                }
                return;

            case 5:
                Context context5 = context;
                SdkInstance sdkInstance5 = sdkInstance;
                LinkedHashMap linkedHashMap5 = InAppInstanceProvider.metaSyncInstances;
                // The core controller is looked up before the try block, so a failure in
                // getCoreController escapes run().
                DeliveryLogger coreController = InAppInstanceProvider.getCoreController(sdkInstance5);
                SdkInstance sdkInstance6 = coreController.sdkInstance;
                try {
                    SdkInstance sdkInstance7 = sdkInstance6;
                    Context context6 = context5;
                    InAppRepository repository2 = InAppInstanceProvider.getCampaignRepository(context6, sdkInstance7);
                    boolean shouldSyncStats = ViewSizeHelper.shouldSyncStats(context6, sdkInstance7);
                    if (!shouldSyncStats) {
                        return;
                    }
                    // Stats are uploaded only when shouldSyncStats allows it, and onStatsSynced
                    // runs only after uploadStats returns without throwing.
                    coreController.uploadStats(context6);
                    coreController.onStatsSynced(context6);

                } catch (Throwable exception) {
                    Logger2.log(sdkInstance6.tagManager, 1, exception, null, new DeliveryLoggerStatsMessageSupplier(coreController, 0), 4);
                }

                return;

            default:
                Context nudgeContext = context;
                SdkInstance nudgeSdkInstance = sdkInstance;
                LinkedHashMap linkedHashMap6 = InAppInstanceProvider.metaSyncInstances;
                // Any selector outside 0 to 5 reaches this branch, which has no try block, so an
                // exception from the nudge handler propagates out of run().
                InAppInstanceProvider.getNudgeHandler(nudgeSdkInstance).handle(nudgeContext);
                return;
        }
    }
}
