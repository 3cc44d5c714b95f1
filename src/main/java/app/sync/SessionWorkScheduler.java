package app.sync;

import android.content.Context;

import app.internal.InstanceMap;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.tasks.TaskEvent;

import kotlin.jvm.internal.Ref;

import state.SdkConfigUpdater;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules report syncs: batching and sending an instance's data on its task queue for a trigger point, the periodic flush while the app is in the foreground, and the sync of every instance when the app goes to the background.
 */
public final class SessionWorkScheduler {
    /**
     * Runs the foreground periodic flush; created on app foreground and shut down on background.
     */
    public static volatile ScheduledExecutorService scheduledExecutor;
    /**
     * The same scheduler under the name the session code reads.
     */
    public static volatile ScheduledExecutorService executor;

    private SessionWorkScheduler() {
    }

    /**
     * Batches the instance's stored data and sends it, as one job on the instance's queue.
     */
    public static void syncData(Context context, SdkInstance sdkInstance, SessionEventType triggerPoint, boolean isAsync) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> "Core_ReportsManager syncData() : trigger point: " + triggerPoint, 7);
        // The trigger point is part of the task name, e.g. BATCH_AND_SYNC_DATA_APP_BACKGROUND.
        sdkInstance.taskHandler.submit(new TaskEvent("BATCH_AND_SYNC_DATA_" + triggerPoint, false, newSyncTask(context, sdkInstance, triggerPoint)));
    }

    // The task's flag is the report sync's shouldAuthenticate: every report sync authenticates.
    private static InstanceSyncTask newSyncTask(Context context, SdkInstance sdkInstance, SessionEventType triggerPoint) {
        // The application context is preferred so the queued task does not keep a shorter-lived
        // context; the given context is used only when it has none.
        return new InstanceSyncTask(new Ref.BooleanRef(), sdkInstance, context.getApplicationContext() == null ? context : context.getApplicationContext(),
                true, triggerPoint, new CountDownLatch(1));
    }

    public static void triggerSync(Context context, SdkInstance sdkInstance, SessionEventType triggerPoint, boolean isAsync) {
        syncData(context, sdkInstance, triggerPoint, isAsync);
    }

    /**
     * The form ModuleCacheManager calls when the app goes to the background.
     */
    public static void scheduleSync(Context context, SdkInstance sdkInstance, SessionEventType triggerPoint, boolean isAsync) {
        syncData(context, sdkInstance, triggerPoint, isAsync);
    }

    /**
     * Not async: the data is batched and sent on the caller's thread before this returns (a
     * logout clears the user's data next).
     */
    public static void schedule(Context context, SdkInstance sdkInstance, SessionEventType triggerPoint, boolean isAsync) {
        if (isAsync) {
            syncData(context, sdkInstance, triggerPoint, isAsync);
            return;
        }
        // Runs the same task inline instead of queuing it.
        newSyncTask(context, sdkInstance, triggerPoint).run();
    }

    /**
     * A session ended (or a logout started): its data is batched and sent.
     */
    public static void dispatchSessionEvent(Context context, SdkInstance sdkInstance, SessionEventType triggerPoint) {
        syncData(context, sdkInstance, triggerPoint, true);
    }

    /**
     * Called before a session's data is batched. Sync jobs are not kept per session here (each
     * job batches whatever is stored when it runs), so there is nothing to take back; the call
     * is logged.
     */
    public static void cancelSessionWork(Context context, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.logger, 0, null, null, () -> "Core_ReportsManager cancelSessionWork() : nothing pending per session", 7);
    }

    /**
     * Starts the periodic flush: each instance syncs with APP_FOREGROUND_PERIODIC_FLUSH (SdkTask
     * kind 0) at the shortest interval of the instances' remote configs that allow the flush; no
     * flush runs when none allows it.
     */
    public static synchronized void onAppForeground(Context context) {
        // Long.MAX_VALUE marks that no instance allows the flush; e.g. flush times of 60 and 30
        // seconds give a 30-second interval.
        long interval = Long.MAX_VALUE;
        for (Object instance : InstanceMap.getAllInstances().values()) {
            SdkConfigUpdater.ReportConfig reportConfig = ((SdkInstance) instance).getRemoteConfig().reportConfig;
            if (reportConfig.isPeriodicFlushEnabled) {
                interval = Math.min(interval, reportConfig.periodicFlushTime);
            }
        }
        if (interval == Long.MAX_VALUE) {
            return;
        }
        // A shut-down executor takes no new tasks, so a new one is made after each background.
        if (scheduledExecutor == null || scheduledExecutor.isShutdown()) {
            scheduledExecutor = Executors.newScheduledThreadPool(1);
            executor = scheduledExecutor;
        }
        // The first run comes one interval after start, not at once; with a fixed delay and one
        // thread, runs never overlap.
        scheduledExecutor.scheduleWithFixedDelay(new SdkTask(context, 0), interval, interval, TimeUnit.SECONDS);
    }

    /**
     * Stops the periodic flush and syncs every instance with APP_BACKGROUND.
     */
    public static synchronized void onAppBackground(Context context) {
        ScheduledExecutorService scheduler = scheduledExecutor;
        if (scheduler != null) {
            // shutdownNow also interrupts a flush in progress; the background syncs below go to
            // each instance's task queue, not to this executor.
            scheduler.shutdownNow();
        }
        for (Object instance : InstanceMap.getAllInstances().values()) {
            syncData(context, (SdkInstance) instance, SessionEventType.APP_BACKGROUND, false);
        }
    }
}
