/*
 * Runs one of several unrelated background jobs, chosen by an integer type code set at
 * construction, on whatever thread executes this Runnable. The four generic fields carry the job's
 * inputs and are cast back to concrete types inside run, so each constructor must store objects in
 * the slots its branch reads. The jobs persist session metadata to files, schedule transport
 * events, reschedule work, handle push tokens, show, delay and dismiss in-app campaigns, start
 * in-app sessions, cache rich push images and track events. The delayed show job builds and queues
 * another instance of this class, of the showing type.
 */
package app.tasks;

import app.feedback.TaskManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import app.model.SdkInstance;

import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.ModuleMessage;
import inapp.InAppModuleManager;
import inapp.ViewSizeHelper;
import inapp.ControllerLog;
import inapp.SessionLog;
import inapp.NonIntrusiveTracker;

import actions.SchedulerAction;
import analytics.AttributeBundle;
import attributes.SessionAttributes;
import backends.Backend;
import inapp.core.InAppGlobalCache;
import callbacks.ScheduleCallback;
import campaign.Campaign;
import com.bumptech.glide.ViewStateTracker;
import com.xiaomi.push.service.ImageCache;
import common.MediaStorage;
import app.inapp.data.ViewHandler;
import helpers.WorkId;
import core.CoreLogMessage;
import app.internal.SdkInstanceCaches;
import delivery.DecoratingBackend;
import app.inapp.types.LifecycleType;
import events.LifecycleEvent;
import inapp.model.SessionTerminationReason;
import guard.SyncGuard;
import helpers.InAppJobs;
import imagecache.CacheLogMessage;
import app.tasks.TaskEvent;
import app.logging.Logger2;
import campaign.CampaignMeta;
import app.models.CampaignData;
import app.models.SelfHandledCampaign;
import push.PushInstanceProvider;
import push.TokenHandler;
import push.TokenLogMessage;
import app.push2.PushTokenRegistrar;
import pushstorage.CampaignDao;
import richpush.MediaLogMessage;
import richpush.ProcessorLogMessage;
import richpush.RichPushProcessor;
import scheduling.EventScheduler;
import app.inapp.SessionHolder;
import sessions.SessionStartData;
import store.EventStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import transport.EventDestination;
import transport.EventRecord;
import util.FileUtils;
import messages.PushUtils;
import work.WorkConfiguration;
import workmanager.Schedulers;
import workscheduling.WorkScheduler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import metadata.UserMetadataState;

import org.json.JSONObject;

public final class BackgroundTask implements Runnable {

    /**
     * The meaning of each slot depends on type; for example, type 2 keeps the scheduler list here
     * and type 7 keeps the campaign metadata.
     */
    public final Object extra;
    public final Object key;
    public final Object payload;
    public final Object owner;
    /**
     * Selects the branch of run: codes 0 to 8 each have their own job, and any other value tracks
     * an event through the core instance.
     */
    public final int type;

    /**
     * Takes the key as a String, and unlike the next constructor it puts type first in the
     * argument order.
     */
    public BackgroundTask(int type, String s, Object owner, Object task, Object extra) {
        this.type = type;
        this.owner = owner;
        this.payload = task;
        this.key = s;
        this.extra = extra;
    }
    /**
     * Generic constructor with type last; case 6 uses it to build a type 4 task with the context
     * as owner, the SDK instance as key, the campaign as payload and the campaign data as extra,
     * which matches the casts in case 4.
     */
    public BackgroundTask(Object owner, Object key, Object task, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.key = key;
        this.payload = task;
        this.extra = extra;
    }

    /**
     * Fixes type 7, the dismissal job; the context goes into payload and the campaign id into key,
     * and case 7 reads them back in that layout.
     */
    public BackgroundTask(ViewHandler viewHandler, Context context, CampaignMeta campaignMeta, String campaignId) {
        this.type = 7;
        this.owner = viewHandler;
        this.payload = context;
        this.extra = campaignMeta;
        this.key = campaignId;
    }
    /**
     * Fixes type 2, the reschedule job: schedulers go in extra, the worker id in owner, the
     * configuration in key and the database in payload.
     */
    public BackgroundTask(List workDbQueryTaskList, WorkId currentWorker, WorkConfiguration metadata, WorkDatabase workDatabase) {
        this.type = 2;
        this.extra = workDbQueryTaskList;
        this.owner = currentWorker;
        this.key = metadata;
        this.payload = workDatabase;
    }


    @Override
    public final void run() {
        // Declared outside the switch so the rollouts branch can close it in its finally block; it
        // stays null if the file stream is never opened.
        BufferedWriter bufferedWriter = null;
        // Used by case 3 as a flag: 1 means both SDK checks passed and 0 means one of them failed.
        int i = 1;
        switch (this.type) {
            case 0:
                // Case 0 persists a session's user id, custom keys and rollout state to files
                // named by the session id held in key.
                UserMetadataState o10 = (UserMetadataState) this.owner;
                String str = (String) this.key;
                HostResolver hostResolver = (HostResolver) o10.store;
                // The user id file is written only when a reference is set, so a cleared id leaves
                // any earlier file as it was.
                if (((AtomicMarkableReference) o10.userIdReference).getReference() != null) {
                    String reference = (String) ((AtomicMarkableReference) o10.userIdReference).getReference();
                    File file = hostResolver.fileStore.getSessionFile(str, "user-data");
                    BufferedWriter userDataWriter = null;
                    try {
                        try {
                            JSONObject safeJsonObject = new SafeJsonObject();
                            safeJsonObject.put("userId", reference);
                            String userData = safeJsonObject.toString();
                            FileOutputStream outputStream = new FileOutputStream(file);
                            OutputStreamWriter writer = new OutputStreamWriter(outputStream, HostResolver.CHARSET);
                            userDataWriter = new BufferedWriter(writer);
                            userDataWriter.write(userData);
                            userDataWriter.flush();
                        } catch (Exception e4) {
                            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e4);
                        }
                    } finally {
                        // Runs even after a failure; the writer is still null if the stream could
                        // not be opened.
                        FileUtils.closeOrLog(userDataWriter, "Failed to close user metadata file.");
                    }
                }
                Map<String, String> map = (Map) this.payload;
                // An empty map leaves the keys file alone.
                if (!map.isEmpty()) {
                    hostResolver.writeKeys(str, map, false);
                }
                List list = (List) this.extra;
                if (!list.isEmpty()) {
                    File file2 = hostResolver.fileStore.getSessionFile(str, "rollouts-state");
                    if (list.isEmpty()) {
                        HostResolver.removeWithLog(file2, "Rollout state is empty for session: " + str);
                        return;
                    }
                    try {
                        try {
                            String e5 = HostResolver.serializeRollouts(list);
                            FileOutputStream outputStream2 = new FileOutputStream(file2);
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream2, HostResolver.CHARSET);
                            bufferedWriter = new BufferedWriter(outputStreamWriter);
                            bufferedWriter.write(e5);
                            bufferedWriter.flush();
                            // Returning here ends the whole job, since writing the rollouts is the
                            // last step.
                            return;
                        } catch (Exception e6) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e6);
                            // The rollouts file is removed after a failed write, so no
                            // half-written state stays behind.
                            HostResolver.safeDelete(file2);
                            return;
                        }
                    } finally {
                        FileUtils.closeOrLog(bufferedWriter, "Failed to close rollouts state file.");
                    }
                }
                return;
            case 1:
                // Case 1 hands an event to the transport backend registered under the
                // destination's name and reports the outcome through the callback.
                EventDestination destination = (EventDestination) this.key;
                String str2 = destination.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.payload;
                EventRecord event = (EventRecord) this.extra;
                EventScheduler scheduler = (EventScheduler) this.owner;
                Logger logger = EventScheduler.LOGGER;
                try {
                    Backend forConsumer = scheduler.backendRegistry.getBackend(str2);
                    // An unknown backend name is reported to the callback as an
                    // IllegalArgumentException rather than thrown.
                    if (forConsumer == null) {
                        String format = String.format("Transport backend '%s' is not registered", str2);
                        logger.warning(format);
                        callback.onScheduled(new IllegalArgumentException(format));
                    } else {
                        // The backend decorates the event first, and the scheduler action receives
                        // the decorated record, not the original.
                        EventRecord decorated = ((DecoratingBackend) forConsumer).decorate(event);
                        SyncGuard guard = scheduler.guard;
                        ((EventStore) guard).runCriticalSection(new SchedulerAction(scheduler, destination, decorated, 2));
                        // Success is signalled with a null error only after the guarded critical
                        // section has returned.
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup, the decoration or the guarded section is
                    // logged and passed to the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                return;
            case 2:
                // Case 2 cancels the worker's work spec on every scheduler, then schedules again
                // with the given configuration and database.
                List schedulers = ((List) this.extra);
                for (WorkScheduler workScheduler : (List<WorkScheduler>) schedulers) {
                    workScheduler.cancel(((WorkId) this.owner).workSpecId);
                }
                WorkDatabase w = (WorkDatabase) this.payload;
                // Each scheduler has already dropped the current work spec id by the time this
                // runs.
                Schedulers.schedule((WorkConfiguration) this.key, w, schedulers);

                return;
            case 3:
                // Case 3 passes a push token, held in key, to the token handler, with the extra
                // string as the campaign id.
                Context context = (Context) this.owner;
                TokenHandler tokenHandler = (TokenHandler) this.payload;
                SdkInstance pushSdkInstance = tokenHandler.sdkInstance;
                String str3 = (String) this.key;
                String campaignId2 = (String) this.extra;
                try {
                    PushTokenRegistrar registrar = PushInstanceProvider.getRegistrar(context, pushSdkInstance);
                    CampaignDao campaignDao = registrar.sdkContext;
                    // Nothing happens unless the feature status is enabled and push is not
                    // disabled in the init config.
                    if (campaignDao.getFeatureStatus().isEnabled && !pushSdkInstance.initConfig.push.isDisabled) {
                        Context daoContext = campaignDao.context;
                        SdkInstance daoSdkInstance = campaignDao.sdkInstance;
                        // the token is only passed on when both SDK checks succeed
                        if (!PushUtils.isSdkEnabled(daoSdkInstance) || !PushUtils.isDataSyncAllowed(daoContext, daoSdkInstance)) {
                            Logger2.log(daoSdkInstance.logger, 0, null, null, new CoreLogMessage(2), 7);
                            i = 0;
                        }
                        // The feature status is read a second time here. Example: with both SDK
                        // checks passing, i stays 1, yet a token made only of spaces is still
                        // dropped by isBlank.
                        if (i != 0 && !StringsKt.isBlank(str3) && campaignDao.getFeatureStatus().isEnabled) {
                            tokenHandler.processToken(context, str3, campaignId2);
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable, including one from obtaining the registrar, is logged rather
                    // than propagated.
                    Logger2.log(pushSdkInstance.logger, 1, th, null, new TokenLogMessage(tokenHandler, 0), 4);
                }
                return;
            case 4:
                // Case 4 shows an in-app campaign if the module is ready and the campaign passes
                // the eligibility check.
                Context context2 = (Context) this.owner;
                SdkInstance sdkInstance = (SdkInstance) this.key;
                // The controller and repository are fetched before the try, so these calls sit
                // outside both the catch and the cleanup in finally.
                InAppInstanceProvider.getController(sdkInstance);
                InAppInstanceProvider.getRepository(context2, sdkInstance);
                Campaign campaign = (Campaign) this.payload;
                CampaignData campaignPayload = (CampaignData) this.extra;
                String campaignId = campaignPayload.campaignId;
                try {
                    Logger2.log(sdkInstance.logger, 0, null, null, new ModuleMessage(campaignPayload, 3), 7);
                    if (InAppInstanceProvider.getRepository(context2, sdkInstance).isModuleReady()) {
                        if (ViewSizeHelper.isEligible(context2, sdkInstance, campaign, campaignPayload)) {
                            // Self-handled templates are given to the app through
                            // notifySelfHandled instead of being rendered by the view handler.
                            if (Intrinsics.areEqual(campaignPayload.templateType, "SELF_HANDLED")) {
                                ViewSizeHelper.notifySelfHandled(sdkInstance, (SelfHandledCampaign) campaignPayload, campaign);
                            } else {
                                InAppInstanceProvider.getController(sdkInstance).viewHandler.showCampaign(context2, campaign, campaignPayload);
                            }
                        }
                    } else {
                        Logger2.log(sdkInstance.logger, 0, null, null, new ModuleMessage(campaignPayload, 4), 7);
                    }
                } catch (Throwable th2) {
                    Logger2.log(sdkInstance.logger, 1, th2, null, new ModuleMessage(campaignPayload, 6), 4);
                } finally {
                    Logger2.log(sdkInstance.logger, 0, null, null, new ModuleMessage(campaignPayload, 5), 7);
                    // The campaign id is removed from campaignsInProgress on every path, whether
                    // the campaign was shown, skipped or failed.
                    InAppInstanceProvider.getCache(sdkInstance).campaignsInProgress.remove(campaignId);
                }
                return;
            case 5:
                LinkedHashMap linkedHashMap = InAppInstanceProvider.controllers;
                // Case 5 records a new in-app session for the SDK instance in owner, using key as
                // the context.
                InAppController controller = InAppInstanceProvider.getController((SdkInstance) this.owner);
                Context sessionStartEvent = (Context) this.key;
                SessionStartData startData = (SessionStartData) this.payload;
                SessionAttributes set = (SessionAttributes) this.extra;
                SessionHolder session = new SessionHolder(startData.sessionId, set, System.currentTimeMillis(), startData.startTime);
                SdkInstance sdkInstance3 = controller.sdkInstance;
                Logger2.log(sdkInstance3.logger, 0, null, null, new SessionLog(controller, session, 0), 7);
                SessionHolder savedSession = InAppInstanceProvider.getRepository(sessionStartEvent, sdkInstance3).getCurrentSession();
                // With no stored session the controller starts the new one directly; otherwise the
                // new session becomes current at once and the stored one is ended through a queued
                // lifecycle job.
                if (savedSession == null) {
                    Logger2.log(sdkInstance3.logger, 0, null, null, new ControllerLog(controller, 12), 7);
                    controller.startSession(sessionStartEvent, session);
                } else {
                    controller.currentSession = session;
                    Logger2.log(sdkInstance3.logger, 0, null, null, new ControllerLog(controller, 13), 7);
                    SessionTerminationReason eventType = SessionTerminationReason.NEW_SESSION_STARTED;
                    // The job carries the stored session with reason NEW_SESSION_STARTED, so the
                    // termination refers to the old session, not the new one.
                    TaskEvent job = InAppJobs.createLifecycleJob(sessionStartEvent, sdkInstance3, new LifecycleEvent(eventType, savedSession));
                    sdkInstance3.taskHandler.execute(job);
                }
                return;
            case 6:
                // Case 6 shows nothing itself; it queues a type 4 task, so the delayed campaign
                // goes through the same checks and cleanup as an immediate one.
                SdkInstance sdkInstance2 = ((InAppController) this.owner).sdkInstance;
                TaskManager taskManager = sdkInstance2.taskHandler;
                Context context3 = (Context) this.key;
                Campaign delayedCampaign = (Campaign) this.payload;
                CampaignData inAppData = (CampaignData) this.extra;
                BackgroundTask showTask = new BackgroundTask(context3, sdkInstance2, delayedCampaign, inAppData, 4);
                taskManager.execute(new TaskEvent("SHOW_DELAYED_IN_APP_TASK", false, showTask));
                return;
            case 7:
                // Case 7 runs when a campaign view is dismissed and clears the state that marks
                // the campaign as shown.
                ViewHandler viewHandler = (ViewHandler) this.owner;
                Context context4 = (Context) this.payload;
                CampaignMeta campaignMeta = (CampaignMeta) this.extra;
                String str4 = (String) this.key;
                InAppJobs.resetViewState(context4, (SdkInstance) viewHandler.sdkInstance);
                // Non-intrusive campaigns clear their nudge state and notify the shared tracker;
                // other display types clear the in-app showing flag and reset the view state
                // tracker.
                if (Intrinsics.areEqual(campaignMeta.displayType, "NON_INTRUSIVE")) {
                    ViewSizeHelper.clearNudgeState((SdkInstance) viewHandler.sdkInstance, campaignMeta, str4);
                    // lazily created shared tracker
                    NonIntrusiveTracker tracker = NonIntrusiveTracker.instance;
                    if (tracker == null) {
                        // Checked again under the class lock so that two threads cannot each
                        // create their own tracker.
                        synchronized (NonIntrusiveTracker.class) {
                            tracker = NonIntrusiveTracker.instance;
                            if (tracker == null) {
                                tracker = new NonIntrusiveTracker(0);
                            }
                            NonIntrusiveTracker.instance = tracker;
                        }
                    }
                    tracker.onDismissed(campaignMeta);
                } else {
                    InAppModuleManager moduleManager = InAppModuleManager.INSTANCE;
                    InAppModuleManager.setInAppShowing(false);
                    ViewStateTracker.getInstance().reset();
                }
                // The id is removed from both the global shown set and this instance's visible set
                // before listeners are told DISMISS.
                InAppGlobalCache.shownCampaignIds.remove(campaignMeta.campaignId);
                InAppInstanceProvider.getCache((SdkInstance) viewHandler.sdkInstance).visibleCampaigns.remove(campaignMeta.campaignId);
                LinkedHashMap controllers = InAppInstanceProvider.controllers;
                InAppInstanceProvider.getController((SdkInstance) viewHandler.sdkInstance).notifyLifecycle(campaignMeta, LifecycleType.DISMISS);
                return;
            case 8:
                // Case 8 downloads one rich push image and counts it in countArr[0] only when the
                // cache confirms it was saved.
                RichPushProcessor processor = (RichPushProcessor) this.owner;
                String mediaLink = (String) this.key;
                MediaStorage payloadData = (MediaStorage) this.payload;
                int[] countArr = (int[]) this.extra;
                try {
                    Logger2.log(processor.sdkInstance.logger, 0, null, null, new MediaLogMessage(processor, mediaLink, 0), 7);
                    Bitmap bitmap = PushUtils.downloadImage(mediaLink);
                    // A null bitmap is neither cached nor counted.
                    if (bitmap != null) {
                        String str6 = processor.notificationPayload.payload.campaignId;
                        ImageCache imageCache = (ImageCache) payloadData.imageCache;
                        boolean success;
                        try {
                            // The image is keyed by the SHA-256 hash of its link under the
                            // campaign id, so the same link within one campaign always maps to the
                            // same entry.
                            String campaignId3 = PushUtils.getSha256Hash(mediaLink);
                            imageCache.saveImage(str6, campaignId3, bitmap);
                            // Success is read back from the cache rather than assumed once
                            // saveImage returns.
                            success = imageCache.hasImage(str6, campaignId3);
                        } catch (NoSuchAlgorithmException e7) {
                            SdkInstance storageSdkInstance = (SdkInstance) payloadData.sdkInstance;
                            Logger2.log(storageSdkInstance.logger, 1, e7, null, new CacheLogMessage(payloadData, 2), 4);
                            success = false;
                        }
                        if (success) {
                            Logger2.log(processor.sdkInstance.logger, 0, null, null, new MediaLogMessage(processor, mediaLink, 1), 7);
                            // The count lives in an array so the code that created this task can
                            // read it afterwards. Example: starting at 0, a link that downloads
                            // and reads back from the cache raises it to 1, while a null bitmap
                            // leaves it at 0.
                            countArr[0]++;
                        }
                    }
                } catch (Throwable e7) {
                    // Any throwable from the download, hashing or caching is logged, and the count
                    // is left unchanged.
                    Logger2.log(processor.sdkInstance.logger, 1, e7, null, new ProcessorLogMessage(processor, 3), 4);
                }
                return;
            default:
                LinkedHashMap linkedHashMap2 = SdkInstanceCaches.coreInstances;
                // Any other type code tracks an event named by key, with the extra attributes,
                // through the core instance for owner, using payload as the context.
                SdkInstance sdkInstance4 = (SdkInstance) this.owner;
                String str5 = (String) this.key;
                AttributeBundle attributeBundle = (AttributeBundle) this.extra;
                Context context5 = (Context) this.payload;
                SdkInstanceCaches.getCoreInstance(sdkInstance4).trackEvent(context5, str5, attributeBundle);
        }
    }
}
