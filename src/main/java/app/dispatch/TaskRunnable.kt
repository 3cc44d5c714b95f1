/*
 * Runs one of many small deferred actions, chosen by an integer kind, so that a single Runnable
 * type can be posted to executors and threads for crash reporting, job scheduling, push
 * notifications, lifecycle tracking, video nudges and campaign evaluation. Each instance holds two
 * untyped slots whose meaning depends on kind. run() casts them back and either acts inline or
 * hands off to a private helper. Several branches lock the object they receive before touching its
 * shared collections. A mismatched kind and pair of objects fails with a ClassCastException only
 * when run() executes, not at construction.
 */
package app.dispatch

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import activity.BackDispatcher
import activity.BaseComponentActivity
import androidx.fragment.app.H_2
import app.model.EventData
import app.model.SdkInstance
import app.workspace.WorkspaceConfig
import app.internal.SdkInstanceCaches
import callbacks.ActivityLifecycleObserver
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import constraints.ConstraintListener
import core.Holder
import inapp.InAppInstanceProvider
import core.IndexedLogMessage
import crash.CrashReportController
import crash.CrashReporter
import delivery.Dispatcher
import display.NotificationDisplay
import events.AppEvent
import executor.TaskFuture
import executor.ThreadConfig
import font.FontCallback
import future.ResultFuture
import util.RichPushIntent
import helpers.WorkCanceller
import helpers.WorkId
import helpers.WorkLauncher
import inapp.nudge.DebugLogSupplier
import inapp.nudge.NudgeViewHolder
import inapp.nudge.VideoNudgeBuilder
import inapp.nudge.VideoNudgeLogMessage
import app.inject.Publisher as InstanceProvider
import model.PartnerType
import campaign.ExpiryReason
import lifecycle.AttributeChangeLogMessage
import lifecycle.LifecycleHandler
import lifecycle.LifecycleHandlerCache
import lifecycle.LifecycleLogMessage
import listeners.ListenerDispatcher
import app.logging.Logger2
import message.Message
import messages.AttributeMapLogMessage
import notification.PayloadParser
import observers.ValueObserver
import priority.TransportPriority
import push.IndexedPushLogMessage
import app.push.notify.PushHelper
import registration.RegistrationListener
import report.EventMetadata
import reporting.ReportUploadQueue
import results.ResultEvent
import app.trigger.CampaignResultLogMessage as AttributeLogMessage
import app.trigger.EventDataMessages as EventLogMessage
import app.trigger.EvaluationLogMessage as ProcessorLogMessage
import app.trigger.CampaignEvaluator
import runtime.TransportContextInfo
import runtime.TransportRuntimeHolder
import scheduler.WorkScheduler
import serial.SerialTaskExecutor
import app.core.support.SdkInitialiser
import initialisation.InitialisationMessages
import kotlin.text.isBlank
import timerlogs.TimerLogMessage
import timerlogs.TimerTagLogMessage
import tokens.IntentHandler
import tokens.TokenFetcher
import tracking.ConstraintTracker
import campaign.TriggerEvent
import work.ExecutionListener
import workmanager.WorkImpl
import work.WorkProcessor
import work.WorkToken
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Dispatch-target runnable. [kind] selects the branch; [target] and [argument]
 * hold the objects the branch needs (each cast back to its original type).
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Shortcut for kind 8, which writes the exception as a non-fatal event through the reporter's
     * controller when it runs.
     */
    constructor(crashReporter: CrashReporter, exception: Exception) : this(8, crashReporter, exception)

    /**
     * Dispatches on kind. Any value outside 0–28 reaches the else branch, which expects the
     * Runnable in target and the SerialTaskExecutor in argument. Kind 21 expects the reverse
     * order.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val authorizationConfig = target as AuthorizationConfig
                val provider = argument as InstanceProvider
                // The provider can be set only once. Any later call for the same config throws
                // before the lock is taken.
                if (authorizationConfig.provider !== AuthorizationConfig.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared in the same locked step that installs
                // the provider. It is then called outside the lock, so the handler's own work does
                // not hold the config's monitor.
                val handler = synchronized(authorizationConfig) {
                    val current = authorizationConfig.handler
                    authorizationConfig.handler = null
                    authorizationConfig.provider = provider
                    current
                }
                handler.handle(provider)
            }
            1 -> deliverResult()
            2 -> {
                val sessionManager = target as LifecycleHandler
                val event = argument as AppEvent
                // Forwards the event with false as the second flag to the handler's state tracker.
                sessionManager.stateTracker.onEvent(event, false)
            }
            3 -> {
                val threadConfig = target as ThreadConfig
                // Priority and StrictMode policy are applied to whichever thread runs this
                // runnable. They stay in effect on that thread after the wrapped runnable returns.
                Process.setThreadPriority(threadConfig.threadPriority)
                val strictModeThreadPolicy = threadConfig.threadPolicy
                if (strictModeThreadPolicy != null) {
                    StrictMode.setThreadPolicy(strictModeThreadPolicy)
                }
                (argument as Runnable).run()
            }
            4 -> {
                val callable = target as Callable<*>
                // The holder's value must be a TaskFuture. The callable's return value completes
                // it, or a thrown Exception fails it. An Error is not caught and propagates to the
                // running thread.
                val future: ResultFuture = (argument as Holder).value as TaskFuture
                try {
                    future.complete(callable.call())
                } catch (e: Exception) {
                    future.fail(e)
                }
            }
            5 -> (target as ListenerDispatcher).notifyResult(argument as ResultEvent)
            6 -> (target as FontCallback).onFontRetrieved(argument as Typeface)
            7 -> {
                val controller = target as CrashReportController
                // Sets the named flag on the crash controller to false.
                controller.setFlag(argument as String, java.lang.Boolean.FALSE)
            }
            8 -> {
                val crashlyticsController = (target as CrashReporter).controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val exceptionHandler = crashlyticsController.exceptionHandler
                // The event is written only when no exception handler exists or the handler is not
                // currently handling a crash. This keeps a non-fatal write from running alongside
                // crash handling.
                if (exceptionHandler == null || !exceptionHandler.handling.get()) {
                    // Metadata uses whole seconds. For example, 1700000000123 ms becomes
                    // 1700000000.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = crashlyticsController.getCurrentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val metadata = EventMetadata(sessionId, timestampSeconds, Collections.EMPTY_MAP)
                        val eventWriter = crashlyticsController.eventWriter
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Level 2 is Log.VERBOSE, so the message is only built into a log call
                        // when verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The exception is persisted for the open session with type "error" and an
                        // empty custom-key map.
                        eventWriter.persistEvent(argument as Exception, thread, "error", metadata, false)
                    }
                }
            }
            9 -> (target as Dispatcher).dispatch(argument as Message)
            10 -> notifyListeners()
            11 -> {
                val jobService = target as JobInfoSchedulerService
                // Passing false tells the job scheduler not to reschedule this job.
                jobService.jobFinished(argument as JobParameters, false)
            }
            12 -> {
                val eventHubPlugin = (target as WorkScheduler).launcher
                (eventHubPlugin as WorkLauncher).stopWork(argument as WorkToken, 3)
            }
            13 -> {
                val crashlyticsWorker = target as ReportUploadQueue
                try {
                    val transportHolder = crashlyticsWorker.transport
                    val priority = TransportPriority.HIGHEST
                    // Raises the transport context to the highest priority before requesting an
                    // upload on the shared transport runtime.
                    val transportContext = (transportHolder.transportContext as TransportContextInfo).withPriority(priority)
                    TransportRuntimeHolder.getInstance().uploader.upload(transportContext, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                (argument as CountDownLatch).countDown()
            }
            14 -> {
                val iterator = (target as List<*>).iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as ConstraintListener
                    // The tracker's current state is read again for each listener, so every
                    // listener receives the state as it is at its own turn.
                    listener.onConstraintChanged((argument as ConstraintTracker).currentState)
                }
            }
            15 -> {
                val derivedAction = target as WorkImpl
                val s = (argument as UUID).toString()
                // The work is cancelled by the string form of its UUID.
                WorkCanceller.cancelWork(derivedAction, s)
            }
            16 -> {
                val attributeTracker = target as WorkspaceConfig
                val sdkInstance = attributeTracker.sdkInstance
                val map = argument as Map<*, *>
                Logger2.log(sdkInstance.logger, 0, null, null, AttributeMapLogMessage(attributeTracker, map), 7)
                try {
                    // Only entries whose value differs from the stored one are written and mark
                    // the tracker as changed. For example, stored {a="1"} with input {a="1",
                    // b="2"} writes only b and sets changed to true.
                    for (entry in map.entries) {
                        val key = entry.key as String
                        val value = entry.value as String
                        val values = attributeTracker.values
                        if (values.get(key) != value) {
                            Logger2.log(sdkInstance.logger, 4, null, null, AttributeChangeLogMessage(attributeTracker, key, value), 6)
                            values.put(key, value)
                            attributeTracker.changed = true
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.log(sdkInstance.logger, 1, e, null, IndexedPushLogMessage(attributeTracker, 8), 4)
                }
            }
            17 -> {
                val observer = target as ValueObserver
                // The argument is passed through unchanged and may be null.
                observer.onValue(argument)
            }
            18 -> {
                val sdkInstance2 = target as SdkInstance
                val listener = argument as SdkInitialiser
                try {
                    app.heartbeat.Logger2.logWithDefaults(0, null, null, InitialisationMessages(listener, 12), 7)
                    // Listeners are looked up by this instance's app id, so only those registered
                    // for the same app are notified.
                    val appId = sdkInstance2.instanceMeta.appId
                    // Each listener registered for this app id is told; a failure ends the loop and
                    // is reported through the same error log as other failures.
                    for (registered in SdkInstanceCaches.getInitialisationListeners(appId)) {
                        (registered as RegistrationListener).onInitialised(appId)
                    }
                } catch (e: Throwable) {
                    Logger2.log(sdkInstance2.logger, 1, e, null, InitialisationMessages(listener, 13), 4)
                }
            }
            19 -> registerLifecycleCallbacks()
            // Registers the back dispatcher with the given host object through the activity's
            // generated accessor.
            20 -> BaseComponentActivity.`_access$addObserverForBackInvoker`(target as H_2, argument as BackDispatcher)
            21 -> {
                val task = argument as Runnable
                val executor = target as SerialTaskExecutor
                try {
                    // Runs the task on the current thread. The finally block hands control to the
                    // next queued task even when this one throws, so the serial queue does not
                    // stall.
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            22 -> (target as IntentHandler).handleIntent(argument as Intent)
            23 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val firebaseMessaging = target as FirebaseMessaging
                try {
                    // The messaging instance's result, or any Exception it throws, completes the
                    // task source. Waiting callers are released either way.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e2: Exception) {
                    taskCompletionSource.setException(e2)
                }
            }
            24 -> {
                val taskCompletionSource2 = argument as TaskCompletionSource<Any?>
                val instanceId = target as TokenFetcher
                try {
                    // Same completion pattern as kind 23, using the token fetcher's result.
                    taskCompletionSource2.setResult(instanceId.fetch())
                } catch (e2: Exception) {
                    taskCompletionSource2.setException(e2)
                }
            }
            25 -> handleCampaignAction()
            26 -> {
                val view = target as View
                // Visibility 8 is View.GONE. An already hidden view is left alone, so the fade is
                // not replayed.
                if (view.getVisibility() != 8) {
                    val loadAnimation = AnimationUtils.loadAnimation((argument as NudgeViewHolder).creationMeta.context, 2130771997)
                    loadAnimation.setDuration(300L)
                    // With fillAfter false, the animation does not keep its end state. Setting the
                    // view to GONE right after makes it stay hidden.
                    loadAnimation.setFillAfter(false)
                    view.setAnimation(loadAnimation)
                    view.setVisibility(8)
                }
            }
            27 -> {
                val videoNudgeBuilder = target as VideoNudgeBuilder
                val meta = videoNudgeBuilder.creationMeta
                val relativeLayout = argument as RelativeLayout
                val sdkInstance = meta.sdkInstance
                try {
                    Logger2.log(sdkInstance.logger, 1, null, null, VideoNudgeLogMessage(videoNudgeBuilder, 5), 6)
                    val payload = meta.payload
                    val videoLoader = InAppInstanceProvider.getViewHandler(sdkInstance).videoLoader
                    // The display config is built from the instance and the nudge payload, then
                    // passed to the loader together with the target layout.
                    val displayConfig = com.bumptech.glide.c_2.Q(sdkInstance, payload)
                    Logger2.log(sdkInstance.logger, 0, null, null, VideoNudgeLogMessage(videoNudgeBuilder, 7), 7)
                    videoLoader.loadVideo(meta.context, relativeLayout, displayConfig)
                    // Records the impression stage string for this payload on the in-app tracker
                    // after loadVideo returns.
                    InAppInstanceProvider.getTracker(sdkInstance).logImpressionStage(payload, "IMP_VDO_LOAD_FLR")
                } catch (e: Throwable) {
                    // Any failure in logging, loading or tracking is caught and logged instead of
                    // reaching the caller's thread.
                    Logger2.log(meta.sdkInstance.logger, 1, e, null, VideoNudgeLogMessage(videoNudgeBuilder, 8), 4)
                }
            }
            28 -> processAndSendEvents()
            else -> {
                val task = target as Runnable
                val executor = argument as SerialTaskExecutor
                try {
                    // Same run-then-schedule-next pattern as kind 21, with target and argument
                    // swapped.
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
        }
    }

    /**
     * Adds the provider's value to the set if its values already exist. Otherwise it queues the
     * provider itself so it can be resolved later.
     */
    private fun deliverResult() {
        val taskCompletionSource = target as LazyValueSet
        val provider = argument as InstanceProvider
        // The null check and the add happen under the set's monitor, so a provider cannot slip
        // between the check and the switch away from pending mode.
        synchronized(taskCompletionSource) {
            if (taskCompletionSource.values == null) {
                taskCompletionSource.pendingProviders.add(provider)
            } else {
                // provider.get() is called while the lock is held, so a slow provider blocks other
                // callers on this set.
                taskCompletionSource.values.add(provider.get())
            }
        }
    }

    private fun notifyListeners() {
        val mediaCacheHandler = target as WorkProcessor
        val campaignEvaluator = argument as WorkId
        // Listeners are iterated under the processor's lock, so the list cannot be changed
        // mid-loop by code that also takes that lock. Each listener is told the work id executed,
        // with false as the flag.
        synchronized(mediaCacheHandler.lock) {
            for (callback in mediaCacheHandler.executionListeners) {
                (callback as ExecutionListener).onExecuted(campaignEvaluator, false)
            }
        }
    }

    private fun registerLifecycleCallbacks() {
        val sdkInstance = target as SdkInstance
        val application = argument as Application
        val remoteConfig = sdkInstance.initConfig.integrationPartner
        // Instances integrated through PartnerType.SEGMENT or M_PARTICLE return here without
        // registering callbacks or initialising the handler.
        if (remoteConfig != null && (remoteConfig === PartnerType.SEGMENT || remoteConfig === PartnerType.M_PARTICLE)) {
            return
        }
        val lifecycleHandler = LifecycleHandlerCache.getInstance(sdkInstance)
        synchronized(lifecycleHandler) {
            Logger2.log(lifecycleHandler.sdkInstance.logger, 0, null, null, LifecycleLogMessage(lifecycleHandler, 0), 7)

            // Under the handler's lock, the activity observer is created and registered with the
            // application only once per handler. Repeat calls only log.
            if (lifecycleHandler.activityCallbacks != null) {
                Logger2.log(lifecycleHandler.sdkInstance.logger, 0, null, null, LifecycleLogMessage(lifecycleHandler, 1), 7)
            } else {
                Logger2.log(lifecycleHandler.sdkInstance.logger, 0, null, null, LifecycleLogMessage(lifecycleHandler, 2), 7)
                val activityLifecycleManager = ActivityLifecycleObserver(lifecycleHandler.sdkInstance, lifecycleHandler.listeners)
                lifecycleHandler.activityCallbacks = activityLifecycleManager
                application.registerActivityLifecycleCallbacks(activityLifecycleManager)
            }
        }

        // initialise runs on every call that passes the partner check, including calls where
        // callbacks were already registered. It runs outside the lock and uses the application
        // context.
        lifecycleHandler.initialise(application.applicationContext)
    }

    private fun handleCampaignAction() {
        val sdkInstance = target as SdkInstance
        val moeCampaignHelper = argument as RichPushIntent

        Logger2.log(sdkInstance.logger, 0, null, null, TimerLogMessage(moeCampaignHelper, 1), 7)
        val action = moeCampaignHelper.action as String
        // Only two actions are handled. Any other action string only produces the opening log
        // line.
        if (action == "action_progress_update") {
            val context = moeCampaignHelper.context as Context
            val fetchNotificationPayload = moeCampaignHelper.extras as Bundle
            Logger2.log(sdkInstance.logger, 0, null, null, TimerLogMessage(moeCampaignHelper, 2), 7)
            Logger2.log(sdkInstance.logger, 0, null, null, IndexedLogMessage(12, moeCampaignHelper, fetchNotificationPayload), 7)

            // Looks up the stored campaign payload by the campaign id in the intent extras. If no
            // payload is found, nothing is shown.
            val campaignData = RichPushIntent.getCampaignPayload(context, sdkInstance, fetchNotificationPayload.getString("gcm_campaign_id"))
            if (campaignData != null) {
                val notificationTag = PayloadParser.notificationTag(campaignData)
                Logger2.log(sdkInstance.logger, 0, null, null, TimerTagLogMessage(moeCampaignHelper, notificationTag, 0), 7)
                // A blank tag skips both branches, so nothing is displayed for the update.
                if (!notificationTag.isBlank()) {
                    val notificationManagerService = context.getSystemService("notification")
                    val activeNotifications = (notificationManagerService as NotificationManager).getActiveNotifications()

                    // An active notification whose tag equals the campaign tag counts as already
                    // shown.
                    val existingNotification = activeNotifications.firstOrNull { it.tag == notificationTag }
                    if (existingNotification != null) {
                        // When the notification is already on screen, the stored payload is marked
                        // for re-notify and sent back through the push helper instead of being
                        // shown again.
                        campaignData.putBoolean("moe_re_notify", true)
                        // Lazily create the shared push handler.
                        val pushHandler: PushHelper = PushHelper.instance ?: synchronized(PushHelper::class.java) {
                            val current = PushHelper.instance ?: PushHelper()
                            PushHelper.instance = current
                            current
                        }
                        pushHandler.handlePushPayload(context, campaignData)
                        return
                    }
                    Logger2.log(sdkInstance.logger, 0, null, null, TimerTagLogMessage(moeCampaignHelper, notificationTag, 1), 7)
                    // With no matching active notification, the original intent extras are
                    // displayed rather than the stored payload.
                    NotificationDisplay.show(context, fetchNotificationPayload, sdkInstance)
                    return
                }
            }
        } else if (action == "action_timer_on_expiry") {
            // Expiry handling is passed to the intent helper with its own context and extras.
            moeCampaignHelper.onTimerExpired(moeCampaignHelper.context as Context, moeCampaignHelper.extras as Bundle, sdkInstance)
        }
    }

    private fun processAndSendEvents() {
        val cannotEvaluateEvent = target as CampaignEvaluator
        val eventData = argument as EventData
        // The whole evaluation runs under the evaluator's lock, so events for the same evaluator
        // are processed one at a time. The catch block sits inside the lock, so a failure is
        // logged and the lock is still released.
        synchronized(cannotEvaluateEvent.lock) {
            try {
                Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 0, null, null, EventLogMessage(cannotEvaluateEvent, eventData, 1), 7)
                // Evaluation needs the module's campaigns cached. Without them, the event is
                // stored as pending instead of being dropped.
                val canEvaluate = cannotEvaluateEvent.campaignRepository.isModuleCached(cannotEvaluateEvent.module)

                if (canEvaluate) {
                    // The trigger event pairs the event name with attributes combined from the
                    // event, stored attributes and session attributes.
                    val triggerEvent = TriggerEvent(eventData.eventName, com.bumptech.glide.c_2.o(eventData.attributes, SdkInstanceCaches.readStoredAttributes(cannotEvaluateEvent.context), SdkInstanceCaches.readSessionAttributes(cannotEvaluateEvent.context)))

                    Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 0, null, null, DebugLogSupplier(11, cannotEvaluateEvent, triggerEvent), 7)

                    // Each evaluation returns a pair. The first map holds campaigns to trigger and
                    // the second holds campaigns whose conditions failed, keyed by campaign.
                    val eventAttributes = cannotEvaluateEvent.evaluatePrimaryEvent(eventData, triggerEvent)
                    val standardEventAttributes = eventAttributes.first as Map<String, Any?>
                    val standardEventUserAttributes = eventAttributes.second as Map<String, Any?>

                    val userAttributes = cannotEvaluateEvent.evaluateSecondaryEvent(triggerEvent)
                    val userAttributesMap = userAttributes.first as Map<String, Any?>
                    val userAttributesUserAttributes = userAttributes.second as Map<String, Any?>

                    val eventAttributesMap = LinkedHashMap<String, Any?>()
                    eventAttributesMap.putAll(standardEventAttributes)
                    // Secondary results are added after primary ones, so on a duplicate key the
                    // secondary value wins. For example, primary {c1=x} and secondary {c1=y, c2=z}
                    // give {c1=y, c2=z}.
                    eventAttributesMap.putAll(userAttributesMap)

                    val userAttributesMap2 = LinkedHashMap<String, Any?>()
                    userAttributesMap2.putAll(standardEventUserAttributes)
                    userAttributesMap2.putAll(userAttributesUserAttributes)

                    if (!eventAttributesMap.isEmpty()) {
                        Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 0, null, null, AttributeLogMessage(cannotEvaluateEvent, eventAttributesMap, 0), 7)

                        cannotEvaluateEvent.campaignRepository.addTriggeredCampaigns(cannotEvaluateEvent.module, eventAttributesMap)
                    }
                    if (!userAttributesMap2.isEmpty()) {
                        Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 0, null, null, AttributeLogMessage(cannotEvaluateEvent, userAttributesMap2, 1), 7)

                        // Only the keys are used. Each listed campaign is marked expired with
                        // CONDITION_FAILED.
                        cannotEvaluateEvent.campaignRepository.updateCampaignStatus(cannotEvaluateEvent.module, ExpiryReason.CONDITION_FAILED, userAttributesMap2.keys)
                    }
                } else {
                    // The event is kept in the repository for this module to be evaluated later.
                    Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 0, null, null, ProcessorLogMessage(cannotEvaluateEvent, 2), 7)
                    cannotEvaluateEvent.campaignRepository.storePendingEvent(cannotEvaluateEvent.module, eventData)
                }
                Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 0, null, null, EventLogMessage(cannotEvaluateEvent, eventData, 2), 7)
            } catch (e: Throwable) {
                // Any Throwable from logging, evaluation or repository calls is logged with the
                // evaluator's logger and not rethrown.
                Logger2.log(cannotEvaluateEvent.sdkInstance.logger, 1, e, null, ProcessorLogMessage(cannotEvaluateEvent, 3), 4)
            }
        }
    }
}
