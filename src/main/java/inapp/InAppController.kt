/*
 * Coordinates in-app display for one SdkInstance by deciding, for each kind of show request
 * (triggered, nudge, session change), whether to submit a task to the instance's task handler now,
 * park it on the pending queue while the SDK is disabled, or set a pending flag when
 * displayManager refuses to show. The pending flags are replayed by onStop, which
 * onMetaSyncSuccess also calls after a meta sync, and resetPendingFlags drops some of them when a
 * sync fails. Delayed campaigns are scheduled on a shared scheduled executor and recorded by
 * campaign id in the per-instance cache, so cancelCampaign and cancelAllCampaigns can cancel them.
 * Session state is restored from the repository, refreshed by startSession and ended by
 * onSessionTimeout, and a separate one-thread executor runs a sync task every 20 seconds while a
 * session is running. The app lifecycle callbacks at the end start, reset or tear down
 * displayManager and the cached and stored in-app data.
 */
package inapp

import android.app.Activity
import android.content.Context
import android.view.View
import app.callbacks.InAppCallback
import campaign.CampaignMeta
import app.config.ConfigChangeMeta
import messages.PushUtils
import app.events.DeviceUtils
import app.facade.InAppFacade
import app.inapp.SessionHolder
import app.inapp.TestEvent
import app.inapp.data.ViewHandler
import app.inapp.data.WidgetStyle
import app.inapp3.InAppBaseData
import app.inapp3.InAppData
import app.inapp.InAppActionHandler
import app.inapp.InAppUserStateObserver
import app.inapp.layout.LayoutConfig
import campaign.Campaign
import inapp.ControllerMessage
import app.inapp.types.LifecycleType
import app.inapp.types.SessionEvent
import app.inapp.types.SessionTimeout
import app.inapp.types.ViewState
import app.internal.SdkInstanceCaches
import app.logging.Logger2
import app.model.SdkInstance
import app.models.CampaignData
import app.models.DisplayPriority
import app.tasks.TaskEvent
import app.utils.CommonUtils
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Holds the per-instance flags and executors as plain fields; caches, repositories and helpers are
 * fetched from InAppInstanceProvider on each use rather than kept here, so every method sees the
 * provider's current objects.
 */
class InAppController(@JvmField val sdkInstance: SdkInstance) {
    /**
     * Built once from the same sdkInstance; because it is a JVM field no getter is generated,
     * which leaves the getViewHandler name free for viewHandlerOf below.
     */
    @JvmField
    val viewHandler = ViewHandler(sdkInstance)

    /** The app's listeners for custom click actions of native in-apps. */
    @JvmField
    val clickActionListeners: MutableSet<ClickActionListener> = java.util.concurrent.CopyOnWriteArraySet()
    // Java callers read it either as the field or through this getter.
    @JvmName("getViewHandler") fun viewHandlerOf(): ViewHandler = viewHandler
    /**
     * Only touched in onStop, where its pending state for this instance is reset after the
     * replays.
     */
    val displayGate = DisplayGate()
    /**
     * Held by restoreSession for its whole body, so two concurrent restores cannot both pass the
     * initialized check and restore twice.
     */
    val sessionLock = Any()
    /**
     * Its canShow result gates the triggered, nudge and session-change paths; start, register and
     * resetSession are driven by the session and app lifecycle methods below.
     */
    @JvmField
    val displayManager = DisplayManager(sdkInstance)
    /**
     * Held by cancelAllCampaigns while it walks and then clears the scheduled-campaign map.
     */
    val initLock = Any()
    @JvmField
    var reporter: InAppUserStateObserver? = null
    @JvmField
    var paused: Boolean = false
    /**
     * Set by showTriggeredInApp when display is refused; onStop clears it and retries through
     * InAppFacade.showInApp.
     */
    var showPending: Boolean = false
    /**
     * Set together with an entry appended to the cache's pendingNudgeCalls; one onStop replays
     * only the first queued position.
     */
    var nudgePending: Boolean = false
    /**
     * Read and cleared by onStop and resetPendingFlags together with the cache's
     * delayedTaskListener.
     */
    var pendingDelay = false
    /**
     * Read and cleared by onStop and resetPendingFlags together with the cache's showTaskListener.
     */
    var pendingOverlay = false
    /**
     * Set by showOnSessionChange when display is refused; onStop clears it and calls
     * showOnSessionChange again.
     */
    var sessionChangePending: Boolean = false
    /**
     * Becomes true only after restoreSession restores an unexpired session; from then on
     * restoreSession returns at once. Expired or missing sessions leave it false, so a later call
     * tries again.
     */
    var initialized: Boolean = false
    /**
     * Backing storage for the scheduledExecutor property below; this class never schedules on it
     * itself.
     */
    var scheduler: ScheduledExecutorService? = null
    /**
     * Created on demand by startEventSync and shut down by stopEventSync; a shut-down executor is
     * replaced by a new one on the next start.
     */
    var eventSyncExecutor: ScheduledExecutorService? = null
    /**
     * Written only through setSessionActive; onSessionTimeout sets it to false.
     */
    @JvmField
    var sessionActive: Boolean = false
    /**
     * Distinct from the cache's currentSession: resumeSession starts a session from this value and
     * startSession sets it back to null, so a second resume without a new value does nothing.
     */
    @JvmField
    var currentSession: SessionHolder? = null
    @JvmField
    var overlayTask: InAppActionHandler? = null

    /**
     * An id with no entry in the cache's scheduledCampaigns does nothing. The entry is left in the
     * map here; only cancelAllCampaigns clears the map. Any Throwable is caught and logged, so a
     * failure never reaches the caller.
     */
    fun cancelCampaign(id: String) {
        try {
            val data = InAppInstanceProvider.getCacheForInstance(sdkInstance).scheduledCampaigns[id]
            if (data != null) {
                val future = data.scheduledFuture
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_CancelDelayLog_InAppController: cancelCampaign -> Cancel Delay" },
                )
                // Passing true interrupts the ScheduleRunnable if it is already running.
                future.cancel(true)
                // isCancelled is true only when cancel took effect before the task completed; a
                // task whose delay already ran out and finished is not reported as
                // CANCELLED_BEFORE_DELAY.
                if (future.isCancelled) {
                    InAppInstanceProvider.getCoreController(sdkInstance).cancelCampaign(
                        data.payload,
                        ControllerMessage.CANCELLED_BEFORE_DELAY,
                    )
                    Logger2.log(
                        tag = sdkInstance.tagManager,
                        message = { "InApp_5.2.0_CancelDelayLog_InAppController: cancelCampaign -> InAppInstanceProvider.getInstance().getCoreController().cancelCampaign(task.campaignId,ControllerMessage.CANCELLED_BEFORE_DELAY)" },
                    )
                }
            }
        } catch (error: Throwable) {
            Logger2.log(
                tag = sdkInstance.tagManager,
                level = 1,
                exception = error,
                message = { "InApp_5.2.0_CancelDelayLog_InAppController: cancelCampaign -> " },
            )
        }
    }

    /**
     * Cancels every recorded delayed campaign through cancelCampaign, which only reads the map, so
     * walking the key set while calling it does not change the set.
     */
    fun cancelAllCampaigns() {
        synchronized(initLock) {
            try {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_CancelAllLog_InAppController: cancelAllCampaigns() : Cancel All Delays" },
                )
                for (key in InAppInstanceProvider.getCacheForInstance(sdkInstance).scheduledCampaigns.keys) {
                    cancelCampaign(key)
                }
            } catch (error: Throwable) {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    level = 1,
                    exception = error,
                    message = { "InApp_5.2.0_CancelAllLog_InAppController: cancelAllCampaigns() : " },
                )
            } finally {
                // Runs in finally, so the map is emptied even when the loop throws; afterwards
                // cancelCampaign finds none of these ids.
                InAppInstanceProvider.getCacheForInstance(sdkInstance).scheduledCampaigns.clear()
            }
        }
    }

    /**
     * Restores at most once per controller: already initialized or no stored session returns, an
     * expired session is handed to onSessionTimeout, and otherwise the stored session becomes the
     * cache's current session and event sync starts.
     */
    fun restoreSession(context: Context) {
        synchronized(sessionLock) {
            if (initialized) {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_CancelAllLog_InAppController: restoreSession() : already initialized." },
                )
                return
            }
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: restoreSession() : Restoring Session." },
            )
            val sessionHolder = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance).getSession()
            if (sessionHolder == null) {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_CancelAllLog_InAppController: restoreSession() : No session Found." },
                )
                return
            }
            val currentTime = System.currentTimeMillis()
            // 3,600,000 ms is one hour; with lastActive = 1,000,000 and now = 4,600,001 the gap is
            // 3,600,001, so the session counts as expired. A gap of exactly 3,600,000 is still
            // restored.
            if (currentTime - sessionHolder.lastActive > 3600000L) {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_CancelAllLog_InAppController: restoreSession() : Session has expired. cancelAllCampaign" },
                )
                // initialized stays false on this path, and onSessionTimeout reads the session
                // from the repository again before reporting it.
                onSessionTimeout(context)
                return
            }
            // Sets the cache's session, not this controller's currentSession field.
            InAppInstanceProvider.getCacheForInstance(sdkInstance).currentSession = sessionHolder
            // Event sync is started before the flag is set; startEventSync catches its own errors,
            // so a scheduling failure still leaves the controller marked initialized.
            startEventSync(context)
            initialized = true
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: restoreSession() : Restored session: $sessionHolder" },
            )
        }
    }

    /**
     * Builds one InAppData for the current activity and hands it to every lifecycle listener in
     * the cache with the given state; without a current activity nothing is sent. Used both for
     * displayInApp's SHOWN notice and through notifyLifecycle.
     */
    fun showCampaign(campaign: CampaignMeta, state: LifecycleType) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_DelayedPushTask_InAppController: handleDelayedInApp() : Scheduling Campaign: $campaign" },
        )
        // No activity means no listener is told about this state change; the call only logs at
        // level 1 and returns.
        val activity = InAppModuleManager.currentActivity() ?: run {
            Logger2.log(
                tag = sdkInstance.tagManager,
                level = 1,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: showCampaign() : activity not present." },
            )
            return
        }
        // campaignName falls back to the campaign id when absent, and campaignContext falls back
        // to an empty JSONObject when the campaign is not in campaignsById or has no context.
        val action = InAppData(
            activity,
            InAppBaseData(
                WidgetStyle(
                    campaignId = campaign.campaignId,
                    campaignName = campaign.campaignName ?: campaign.campaignId,
                    campaignContext = InAppInstanceProvider.getCacheForInstance(sdkInstance).campaignsById[campaign.campaignId]?.campaignContext ?: org.json.JSONObject(),
                ),
                PushUtils.getHandler(sdkInstance),
            ),
        )
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_ShowLog_InAppController: showCampaignPayload() : $action" },
        )
        // All listeners receive the same InAppData instance, each wrapped in its own ShowOverlay.
        for (listener in InAppInstanceProvider.getCacheForInstance(sdkInstance).lifecycleListeners) {
            // Each registered listener is told on the main thread.
            PushUtils.runOnMain(ShowOverlay(listener, state, action))
        }
    }

    /**
     * Records a show in a fixed order: the notify log, the shown event, the test shown event, the
     * stored SHOWN state, and only then the SHOWN lifecycle notice to listeners.
     */
    fun displayInApp(activity: Activity, payload: CampaignData, view: View?) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_ShowOverlayLog_InAppController: displayInApp() : " },
        )
        val context = activity.applicationContext
        // The shared NotifyLog instance is created lazily: the unlocked read is rechecked under
        // the class lock, so concurrent first calls end up with the same instance.
        val notifyLog = NotifyLog.callback ?: synchronized(NotifyLog::class.java) {
            val instance = NotifyLog.callback ?: NotifyLog(0)
            NotifyLog.callback = instance
            instance
        }
        notifyLog.notify(
            sdkInstance = sdkInstance,
            payload = payload,
        )
        InAppUtils.trackInAppShown(
            context = context,
            campaignId = payload.campaignId,
            campaignName = payload.campaignName,
            campaignContext = payload.campaignContext,
            sdkInstance = sdkInstance,
        )
        InAppUtils.trackTestInAppShown(
            sdkInstance = sdkInstance,
            campaignId = payload.campaignId,
        )
        // Marks the campaign SHOWN before listeners hear of it, so a listener reading the state
        // sees it already updated.
        InAppUtils.updateCampaignState(
            sdkInstance = sdkInstance,
            context = context,
            campaignId = payload.campaignId,
            viewState = ViewState.SHOWN,
        )
        showCampaign(InAppUtils.toCampaignMeta(sdkInstance, payload), LifecycleType.SHOWN)
    }

    /**
     * Drops the delayed-task and show-task listeners without running them; showPending,
     * nudgePending and sessionChangePending are left set for a later onStop to replay.
     */
    fun resetPendingFlags() {
        if (pendingDelay) {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: sessionTimeoutReset() : clearing pending InApp delayed task" },
            )
            pendingDelay = false
            InAppInstanceProvider.getCacheForInstance(sdkInstance).delayedTaskListener.set(null)
        }
        if (pendingOverlay) {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: sessionTimeoutReset() : clearing pending InApp show task" },
            )
            pendingOverlay = false
            InAppInstanceProvider.getCacheForInstance(sdkInstance).showTaskListener.set(null)
        }
    }

    /**
     * Replays the held-back work in a fixed order: a triggered show, the delayed task, the show
     * task, one nudge, then the session-change show. Each flag is cleared before its replay, so a
     * replay that hits a closed gate again can set its flag anew instead of having it wiped
     * afterwards.
     */
    fun onStop(context: Context) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_CancelAllLog_InAppController: onStop() : handling onStop" },
        )
        if (showPending) {
            Logger2.log(
                level = 3,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: onStop() : reattempting pending in-app show." },
            )
            showPending = false
            InAppFacade.getInstance().showInApp(context, sdkInstance.initConfig.appId)
        }
        if (pendingDelay) {
            Logger2.log(
                level = 3,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: onStop() : reattempting pending in-app delayed task" },
            )
            pendingDelay = false
            // getAndSet(null) hands the listener to exactly one caller, so it runs at most once
            // even if onStop races with resetPendingFlags; an absent listener is skipped.
            InAppInstanceProvider.getCacheForInstance(sdkInstance).delayedTaskListener.getAndSet(null)?.run()
        }
        if (pendingOverlay) {
            Logger2.log(
                level = 3,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: onStop() : reattempting pending in-app show task." },
            )
            pendingOverlay = false
            InAppInstanceProvider.getCacheForInstance(sdkInstance).showTaskListener.getAndSet(null)?.run()
        }
        if (nudgePending) {
            nudgePending = false
            // Replays a single queued nudge; the rest stay in pendingNudgeCalls.
            showPendingNudge(context)
        }
        if (sessionChangePending) {
            Logger2.log(
                level = 3,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: onStop() : reattempting pending show on session change" },
            )
            sessionChangePending = false
            showOnSessionChange(context)
        }
        // Reset after the replays, which run before it.
        displayGate.resetPending(sdkInstance)
        InAppInstanceProvider.getTestInAppHelper(sdkInstance).flushEvents()
        InAppInstanceProvider.getViewHandler(context, sdkInstance).flushViews()
    }

    /**
     * Marks the session inactive first, so that holds even when no session is stored; with a
     * stored session a SESSION_TIMEOUT event built from it is submitted to the task handler. The
     * stored session itself is not cleared here.
     */
    fun onSessionTimeout(context: Context) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_CancelAllLog_InAppController: onSessionTimeout() : handling timeout" },
        )
        setSessionActive(false)
        val sessionHolder = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance).getSession() ?: return
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_CancelAllLog_InAppController: onSessionTimeout() : setting and posting recorded sessions/campaignId" },
        )
        val eventBuilder = DeviceUtils.buildSessionTimeout(
            context = context,
            instance = sdkInstance,
            data = SessionTimeout(
                event = SessionEvent.SESSION_TIMEOUT,
                session = sessionHolder,
            ),
        )
        sdkInstance.taskHandler.submit(eventBuilder)
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_CancelAllLog_InAppController: onSessionTimeout() : session timeout tracked." },
        )
    }

    /**
     * The event argument is only logged. The field is copied to a local so the null check and the
     * use see the same value.
     */
    fun resumeSession(context: Context, event: SessionTimeout) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_SessionLogTask_InAppController: resumeSession() : $event" },
        )
        val currentSession = currentSession
        if (currentSession != null) {
            startSession(context, currentSession)
        }
    }

    /**
     * Takes the head of pendingNudgeCalls (first in, first out) and passes it to showNudge; an
     * empty list returns quietly.
     */
    fun showPendingNudge(context: Context) {
        try {
            Logger2.log(
                level = 3,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showPendingNudge() : reattempting pending nudge." },
            )
            val list = InAppInstanceProvider.getCacheForInstance(sdkInstance).pendingNudgeCalls
            if (list.isEmpty()) return
            val pos = list[0]
            // Removes by value, the first element equal to pos, which is the head just read.
            list.remove(pos)
            Logger2.log(
                level = 3,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showPendingNudge() : pending nudge position $pos" },
            )
            // If display is still refused, showNudge appends the position again: with [A, B], A is
            // removed, leaving [B], and the refusal makes it [B, A] with nudgePending set.
            showNudge(context, pos)
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                tag = sdkInstance.tagManager,
                exception = error,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showPendingNudge() : Exception attempting to show pending " },
            )
        }
    }

    /**
     * Schedules a ScheduleRunnable on the shared ScheduledExecutors executor after campaign.delay
     * seconds, then records the future by data.campaignId so cancelCampaign can find it.
     */
    fun scheduleCampaign(context: Context, campaign: Campaign, data: CampaignData?) {
        try {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_DelayedPushTask_InAppController: fetchInAppAssets() : Scheduling delayed InApp: $campaign" },
            )
            val future = ScheduledExecutors.scheduledExecutor.schedule(
                ScheduleRunnable(
                    controller = this,
                    context = context,
                    campaignData = campaign,
                    payload = data,
                ),
                campaign.delay,
                TimeUnit.SECONDS,
            )
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_ControllerTask2_InAppController: fetchInAppAssets() : Delayed InApp scheduled: $data" },
            )
            // data must be non-null: null throws here, after the task is already scheduled, and
            // the catch only logs it, so that task is never in the map. A second schedule with the
            // same campaign id replaces the earlier entry.
            InAppInstanceProvider.getCacheForInstance(sdkInstance).scheduledCampaigns[data!!.campaignId] = DelayedInAppData(
                data,
                future,
            )
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                tag = sdkInstance.tagManager,
                exception = error,
                message = { "InApp_5.2.0_ControllerTask2_InAppController: fetchInAppAssets() : Exception scheduling delayed InApp: $data" },
            )
        }
    }

    /**
     * Ensures a live one-thread scheduled executor exists, then schedules SyncRunnable to first
     * run after 20 s and then 20 s after each run ends. Each call adds another periodic task;
     * restoreSession and startSession both call it.
     */
    fun startEventSync(context: Context) {
        try {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: startEventSync() : " },
            )
            val syncRunnable = SyncRunnable(this, context)
            Logger2.print(
                message = { "InApp_5.2.0_CancelAllLog_InAppController: startEventSync() : scheduling test event sync" },
            )
            val executor = eventSyncExecutor
            // A null or shut-down executor is replaced; shutdownNow in stopEventSync is what makes
            // this branch recreate it.
            if (executor == null || executor.isShutdown) {
                eventSyncExecutor =
                    Executors.newScheduledThreadPool(
                        1,
                        CommonUtils.threadFactory(
                            sdkInstance,
                            "InApp-Test-Event-Sync",
                        ),
                    )
            }
            eventSyncExecutor?.scheduleWithFixedDelay(syncRunnable, 20, 20, TimeUnit.SECONDS)
        } catch (error: Throwable) {
            Logger2.print(
                level = 1,
                exception = error,
                message = { "InApp_5.2.0_CancelAllLog_InAppController: startEventSync() : " },
            )
        }
    }

    /**
     * Passes through gates in order: an SDK-disabled state defers the call to the pending queue; a
     * missing activity drops it; a change of screen or orientation since the last recorded one
     * drops it; a config change in progress drops it; a disabled repository drops it; a refusal
     * from displayManager sets showPending. Only when all pass is an INAPP_SHOW_TASK submitted.
     * Any Throwable is logged.
     */
    fun showTriggeredInApp(context: Context) {
        val instance = sdkInstance
        try {
            val context2 = PushUtils.applicationContext(context)
            Logger2.log(
                tag = instance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : reattempting to show any triggered inapp." },
            )
            val configDump = SdkInstanceCaches.getCoreInstance(instance).state
            val threadTask = sdkInstance.taskHandler
            if (!configDump.enabled) {
                Logger2.log(
                    level = 3,
                    tag = instance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : Sdk is disabled" },
                )
                // The retry is queued with the application context, not the caller's context.
                threadTask.addToPendingQueue { showTriggeredInApp(context2) }
                return
            }
            val activity = InAppModuleManager.currentActivity() ?: run {
                Logger2.log(
                    level = 1,
                    tag = instance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : Current activity is null, cannot show inApp" },
                )
                return
            }
            val meta = InAppInstanceProvider.getCacheForInstance(instance).lastScreenData
            val currentContext = InAppModuleManager.getActivityName()
            val orientation = InAppUtils.getOrientation(activity)
            // With no stored screen data, or one with a null name and orientation -1, the
            // comparison is skipped. With stored ("Main", 1) and current ("Main", 2) the
            // orientation differs, so the call returns, and the stored data is not replaced on
            // that path.
            if (meta != null) {
                val ctxName = meta.screenName
                val o = meta.screenOrientation
                if (ctxName != null || o != -1) {
                    if (ctxName != currentContext || o != orientation) {
                        Logger2.log(
                            tag = instance.tagManager,
                            message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : It is a Context and Configuration change. cannot show triggered inApp" },
                        )
                        return
                    }
                }
            }
            Logger2.log(
                tag = instance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : tracking test in-app event" },
            )
            val testEvent = TestEvent("SHOW_INAPP_TRIGGERED", InAppUtils.getCurrentState(instance))
            Logger2.log(
                tag = instance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : adding event $testEvent" },
            )
            InAppInstanceProvider.getTestInAppHelper(instance).addEvent(testEvent)
            // The current screen and orientation are recorded before the later gates, so this
            // update holds even if the config-change, repository or display check then stops the
            // show.
            InAppInstanceProvider.getCacheForInstance(instance).lastScreenData =
                ConfigChangeMeta(InAppModuleManager.getActivityName(), InAppUtils.getOrientation(activity))
            if (InAppModuleManager.isConfigChangeInProgress) {
                Logger2.log(
                    tag = instance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showTriggeredInApp() : config change is in progress. cannot show TriggeredInApp" },
                )
                return
            }
            if (!InAppInstanceProvider.getRepositoryForInstance(context2, instance).isEnabled()) {
                return
            }
            if (!displayManager.canShow()) {
                Logger2.log(
                    tag = instance.tagManager,
                    message = { "InApp_5.2.0_ViewTask2_InAppController: showTriggeredInApp() : Cannot show inApp now" },
                )
                // Only the flag is kept, not the context; onStop retries through InAppFacade with
                // the context it is given.
                showPending = true
                return
            }
            threadTask.submit(
                TaskEvent(
                    "INAPP_SHOW_TASK",
                    true,
                    ShowTask(
                        context = context2,
                        sdkInstance = instance,
                    ),
                ),
            )
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                message = { "InApp_5.2.0_ViewTask2_InAppController: showTriggeredInApp() : " },
                exception = error,
                tag = instance.tagManager,
            )
        }
    }

    /**
     * Same gate order as showTriggeredInApp, without the activity and screen checks. The position
     * is saved through CommonUtils before the repository check, so it is stored even when the
     * repository is disabled.
     */
    fun showNudge(context: Context, inAppPosition: LayoutConfig) {
        try {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_NudgeLog2_InAppController: showNudge() : $inAppPosition" },
            )
            val applicationContext = context.applicationContext
            val enabled = SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled
            val runner = sdkInstance.taskHandler
            if (!enabled) {
                Logger2.log(
                    level = 3,
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showNudge() : Sdk is disabled. posting to queue" },
                )
                // The queued retry carries both the application context and the same position.
                runner.addToPendingQueue { showNudge(applicationContext, inAppPosition) }
                return
            }
            CommonUtils.saveNudgePosition(sdkInstance, inAppPosition)
            if (!InAppInstanceProvider.getRepositoryForInstance(applicationContext, sdkInstance).isEnabled()) {
                return
            }
            if (!displayManager.canShow()) {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showNudge() : Cannot show nudge, mark pending" },
                )
                // A refused nudge keeps its position in pendingNudgeCalls for showPendingNudge,
                // which onStop calls when this flag is set.
                nudgePending = true
                InAppInstanceProvider.getCacheForInstance(sdkInstance).pendingNudgeCalls.add(inAppPosition)
                return
            }
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showNudge() : " },
            )
            runner.submit(
                TaskEvent(
                    "INAPP_SHOW_NUDGE_TASK",
                    false,
                    ShowNudgeTask(
                        context = applicationContext,
                        sdkInstance = sdkInstance,
                        inAppPosition = inAppPosition,
                    ),
                ),
            )
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showNudge() : " },
                exception = error,
            )
        }
    }

    /**
     * Defers to the pending queue while the SDK is disabled, sets sessionChangePending when
     * display is refused, and otherwise submits a SessionChangeShowTask.
     */
    fun showOnSessionChange(context: Context) {
        try {
            val context2 = PushUtils.applicationContext(context)
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showOnSessionChange() : Trying to show triggered InApp" },
            )
            val enabled = SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled
            val runner = sdkInstance.taskHandler
            if (!enabled) {
                Logger2.log(
                    level = 3,
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showOnSessionChange() : Sdk is disabled" },
                )
                runner.addToPendingQueue { showOnSessionChange(context2) }
                return
            }
            if (!displayManager.canShow()) {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_NudgeLog_InAppController: showOnSessionChange() : Cannot show now" },
                )
                sessionChangePending = true
                return
            }
            runner.submit(
                TaskEvent(
                    "INAPP_SHOW_ON_SESSION_CHANGE_TASK",
                    true,
                    SessionChangeShowTask(
                        context = context2,
                        sdkInstance = sdkInstance,
                    ),
                ),
            )
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                message = { "InApp_5.2.0_NudgeLog_InAppController: showOnSessionChange() : " },
                exception = error,
                tag = sdkInstance.tagManager,
            )
        }
    }

    /**
     * Has no enabled or display checks of its own; it always submits a TriggerTask carrying attrs,
     * which may be null, and leaves all decisions to that task.
     */
    fun checkAndShowTriggerBased(context: Context, attrs: LinkedHashMap<*, *>?) {
        try {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_ControllerTask3_InAppController: checkAndShowTriggeredInApp() : Checking trigger - Based InApp $attrs" },
            )
            val runner = sdkInstance.taskHandler
            val context2 = PushUtils.applicationContext(context)
            runner.submit(
                TaskEvent(
                    "INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK",
                    false,
                    TriggerTask(
                        context = context2,
                        sdkInstance = sdkInstance,
                        attrs = attrs,
                    ),
                ),
            )
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                message = { "InApp_5.2.0_ViewTask2_InAppController: checkAndShowTriggerBased() : " },
                exception = error,
                tag = sdkInstance.tagManager,
            )
        }
    }

    /**
     * Does nothing when no executor exists or it is already shut down. shutdownNow drops the
     * periodic sync and interrupts a running one; the next startEventSync builds a fresh executor.
     */
    fun stopEventSync() {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_NudgeLog_InAppController: stopEventSync() : " },
        )
        val executor = eventSyncExecutor
        if (executor == null || executor.isShutdown) {
            return
        }
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_NudgeLog_InAppController: stopEventSync() : shutting down event sync executor" },
        )
        eventSyncExecutor?.shutdownNow()
    }

    /**
     * Saves a copy of the session with lastActive set to now (the time restoreSession later
     * compares against one hour), makes it the cache's current session, records two test events,
     * starts sync and the display manager, and registers an IMMEDIATE request. Any step that
     * throws skips the rest, including clearing currentSession, and is only logged.
     */
    fun startSession(context: Context, sessionHolder: SessionHolder) {
        try {
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_SessionLog_InAppController: startSession() : Current SessionHolder: $sessionHolder" },
            )
            val updatedSession = SessionHolder(
                campaignId = sessionHolder.campaignId,
                payload = sessionHolder.payload,
                lastActive = System.currentTimeMillis(),
                tag = sessionHolder.tag,
            )
            InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance).save(
                CommonUtils.toJson(updatedSession).toString(),
            )
            InAppInstanceProvider.getCacheForInstance(sdkInstance).currentSession = updatedSession
            CommonUtils.trackTestEvent(
                sdkInstance,
                TestEvent("TEST_INAPP_SESSION_STARTED", InAppUtils.getCurrentState(sdkInstance)),
            )
            CommonUtils.trackTestEvent(
                sdkInstance,
                TestEvent("TEST_INAPP_NOTIFICATION_CLICKED", InAppUtils.getCurrentState(sdkInstance)),
            )
            startEventSync(context)
            // Started before register so the IMMEDIATE request goes to a running manager;
            // onAppOpen keeps the same order.
            displayManager.start()
            displayManager.register(
                context,
                DisplayPriority.IMMEDIATE,
                null,
                {
                    Logger2.log(
                        tag = sdkInstance.tagManager,
                        message = { "InApp_5.2.0_SessionLog_InAppController: startSession() : meta sync completed" },
                    )
                },
                {
                    Logger2.log(
                        tag = sdkInstance.tagManager,
                        message = { "InApp_5.2.0_SessionLog_InAppController: startSession() : meta sync failed" },
                    )
                },
            )
            InAppInstanceProvider.getTestInAppHelper(sdkInstance).flushEvents()
            // Clearing the field makes resumeSession a no-op until a new session is set on it.
            currentSession = null
            Logger2.log(
                tag = sdkInstance.tagManager,
                message = { "InApp_5.2.0_SessionLog_InAppController: startSession() : update SessionHolder: $updatedSession" },
            )
        } catch (error: Throwable) {
            Logger2.log(
                level = 1,
                tag = sdkInstance.tagManager,
                exception = error,
                message = { "InApp_5.2.0_ErrorHandler_InAppController: startSession() : " },
            )
        }
    }

    /**
     * Registers with displayManager; both callbacks only log, so the outcome of the meta sync is
     * handled by displayManager and the onMetaSync methods, not here. The handler may be null.
     */
    fun requestInApp(context: Context, mode: DisplayPriority, handler: InAppCallback?) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_RequestLog_InAppController: requestInApp() : Registering callback $handler" },
        )
        displayManager.register(
            context,
            mode,
            handler,
            {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_RequestLog_InAppController: requestInApp() : meta sync completed" },
                )
            },
            {
                Logger2.log(
                    tag = sdkInstance.tagManager,
                    message = { "InApp_5.2.0_RequestLog_InAppController: requestInApp() : meta sync failed" },
                )
            },
        )
    }

    /**
     * Only stores the flag; nothing in this class acts on the change.
     */
    fun setSessionActive(activeState: Boolean) {
        Logger2.log(
            tag = sdkInstance.tagManager,
            message = { "InApp_5.2.0_SessionActiveLog_InAppController: setSessionActive() : $activeState" },
        )
        sessionActive = activeState
    }

    /**
     * The scheduler under the name the push side reads and writes.
     */
    var scheduledExecutor: ScheduledExecutorService?
        get() = scheduler
        set(value) {
            // Writes straight through to scheduler, so both names always read the same executor.
            scheduler = value
        }

    /**
     * Set when the user session changed while the app was in the foreground.
     */
    @JvmField
    var hasSessionChanged: Boolean = false

    /**
     * Same as displayInApp.
     */
    fun onInAppShown(activity: Activity, payload: CampaignData, view: View?) {
        displayInApp(activity, payload, view)
    }

    /**
     * Same as showCampaign.
     */
    fun notifyLifecycle(campaign: CampaignMeta, state: LifecycleType) {
        showCampaign(campaign, state)
    }

    /** Shows a general in-app for the current screen when display is allowed. */
    fun showInAppIfPossible(context: Context) {
        showTriggeredInApp(context)
    }

    /**
     * Same as showNudge, with no extra checks.
     */
    fun showNudgeIfPossible(context: Context, position: LayoutConfig) {
        showNudge(context, position)
    }

    /**
     * A new session shows an in-app when display is open. While a meta sync is still to come (the
     * app open's), the request that waits on it shows one then, so the session adds no second show.
     */
    fun showInAppOnSessionChangeIfRequired(context: Context) {
        // showOnSessionChange checks canShow again; because this path returns first on refusal, it
        // never sets sessionChangePending, so nothing is replayed later for it.
        if (!displayManager.canShow()) return
        showOnSessionChange(context)
    }

    /** A show requested by a user-state event: the meta is synced first, then an in-app is shown. */
    fun showInApp(context: Context, priority: DisplayPriority, data: Any?) {
        // priority and data are only logged here; the request is registered with a null handler
        // and data is not passed on.
        Logger2.log(sdkInstance.tagManager) { "InApp_9.4.0_InAppController showInApp() : $priority $data" }
        requestInApp(context, priority, null)
    }

    /** On app open the display manager starts and the meta is synced (once per sync interval). */
    fun onAppOpen(context: Context) {
        Logger2.log(sdkInstance.tagManager) { "InApp_9.4.0_InAppController onAppOpen() : " }
        // Started before the APP_OPEN request is registered, so the request goes to a running
        // manager.
        displayManager.start()
        requestInApp(context, DisplayPriority.APP_OPEN, null)
    }

    /** On background the stats are uploaded, test events flushed and the foreground flags reset. */
    fun onAppBackground(context: Context) {
        // hasSessionChanged is logged and then cleared, so each foreground period starts with it
        // false.
        Logger2.log(sdkInstance.tagManager) { "InApp_9.4.0_InAppController onAppBackground() : hasSessionChanged: $hasSessionChanged" }
        hasSessionChanged = false
        // The next app open shows after its own meta sync, as the first one does.
        displayManager.resetSession()
        InAppInstanceProvider.getTestInAppHelper(sdkInstance).flushEvents()
        // Removing the instance id lets a later showInApp for this instance count as a first call
        // again.
        InAppModuleManager.showInAppCalledForInstance.remove(sdkInstance.instanceId)
        sdkInstance.taskHandler.submit(
            TaskEvent("INAPP_UPLOAD_STATS_TASK", true, app.sync.ModuleCacheManager(sdkInstance, context, 5)),
        )
    }

    /** On logout scheduled campaigns stop, the session ends and the user's in-app data is deleted. */
    fun onLogout(context: Context) {
        // Order matters: the display session is reset and delayed campaigns cancelled before sync
        // stops and stored data is deleted, so no scheduled task or sync run starts a show from
        // data being removed.
        displayManager.resetSession()
        cancelAllCampaigns()
        stopEventSync()
        InAppInstanceProvider.getCoreController(sdkInstance).clearStats(context)
        val repository = InAppInstanceProvider.getCampaignRepository(context, sdkInstance)
        repository.clearSessionCache()
        repository.clearSession()
        repository.deleteCampaignMeta()
        repository.deleteImpressionTimestamps()
        InAppInstanceProvider.getTriggeredInAppHandler(context, sdkInstance).clearEvaluators()
    }

    /** After a meta sync the work held back while display was blocked is replayed. */
    fun onMetaSyncSuccess(context: Context) {
        // Pending triggered evaluations are flushed first, then onStop replays every held-back
        // show path now that display may be allowed.
        Logger2.log(sdkInstance.tagManager) { "InApp_9.4.0_InAppController onMetaSyncSuccess() : " }
        InAppInstanceProvider.getTriggeredInAppHandler(context, sdkInstance).flushPending()
        onStop(context)
    }

    fun onMetaSyncFailed(context: Context) {
        Logger2.log(sdkInstance.tagManager) { "InApp_9.4.0_InAppController onMetaSyncFailed() : " }
        // Only the delayed-task and show-task listeners are dropped; the other pending flags wait
        // for a later onStop.
        resetPendingFlags()
    }

    /** A finished data sync: stats wait for the next one when they cannot be sent now. */
    fun onSyncCompleted(context: Context) {
        // Uploads only when InAppUtils says stats should be synced now; otherwise they stay for a
        // later sync.
        if (InAppUtils.shouldSyncStats(context, sdkInstance)) {
            InAppInstanceProvider.getCoreController(sdkInstance).uploadStats(context)
        }
    }
}
