/*
 * Bundles five unrelated deferred actions behind one Function0, chosen by kind, and reads its four
 * untyped fields as different types in each case. Kind 0 moves a running work item into the
 * foreground. It checks that the work spec is unfinished, moves the processor's pending record
 * into its foreground map under the processor lock, then asks SystemForegroundService to post the
 * notification. Kind 1 removes an in-app view from its parent, first setting an animation from the
 * container style for native-rendered campaigns. Every other kind only builds a log message
 * string.
 */
package app.work2

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.work.impl.foreground.SystemForegroundService
import campaign.CampaignMeta
import compat.ForegroundServiceStarter
import app.inapp.data.ViewHandler
import foreground.ForegroundIntents
import kotlin.jvm.functions.Function0
import inapp.ViewHandlerMessage
import java.util.UUID
import app.logging.Logger2
import org.json.JSONObject
import processing.Processor
import processing.WorkRecord
import render.RenderMode
import app.model.SdkInstance
import inapp.model.style.ContainerStyle
import campaign.ExpiryReason
import modules.Module
import campaign.TriggerEvent
import campaign.TriggerPoint
import util.TaggedStringBuilder
import work.ForegroundInfo
import work.LogManager

/**
 * The fields are untyped and their meaning depends on kind. A value of the wrong type fails with
 * ClassCastException when invoke casts it.
 */
class WorkTask(@JvmField val owner: Any?, @JvmField val payload: Any?, @JvmField val info: Any?, @JvmField val context: Any?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * Secondary constructor for kind 1. Note the argument order: viewHandler goes to payload, view
     * to info and context to context, which matches the casts in branch 1.
     */
    constructor(campaignMeta: CampaignMeta, viewHandler: ViewHandler, context: Context, view: View) : this(campaignMeta, viewHandler, view, context, 1)

    /**
     * Returns null for kind 0, Unit for kind 1, and the built string for all other kinds.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val workerWrapper = owner as WorkerWrapper
                val id = payload as UUID
                val foregroundInfo = info as ForegroundInfo
                val appContext = context as Context
                val idString = id.toString()
                val workSpecW = workerWrapper.workSpecs.getWorkSpec(idString)
                // A missing or finished spec means the worker has already reported its result, so
                // the foreground request is refused.
                if (workSpecW == null || TaggedStringBuilder.isFinished(workSpecW.state)) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val foregroundProcessor = workerWrapper.processor
                // Holding the processor lock keeps the pending and foreground maps consistent
                // while the record moves between them.
                synchronized(foregroundProcessor.lock) {
                    val logger = LogManager.get()
                    val s = Processor.TAG
                    val sb = "Moving WorkSpec (" + idString + ") to the foreground"
                    logger.info(s, sb);
                    // If the id is not pending, no service is started here, but the notify intent
                    // below is still sent.
                    val record = foregroundProcessor.pendingWorkers.remove(idString) as WorkRecord?
                    if (record != null) {
                        // The wake lock is created and acquired only when the processor does not
                        // already hold one.
                        if (foregroundProcessor.wakeLock == null) {
                            val wakeLock = WakeLocks.newWakeLock(foregroundProcessor.context, "ProcessorForegroundLck")
                            foregroundProcessor.wakeLock = wakeLock
                            wakeLock.acquire()
                        }
                        foregroundProcessor.foregroundWorkers.put(idString, record)
                        val intent = ForegroundIntents.createStartIntent(foregroundProcessor.context, com.bumptech.glide.c_2.t(record.workSpec), foregroundInfo)
                        ForegroundServiceStarter.startForegroundService(foregroundProcessor.context, intent)
                    }
                }
                val specId = com.bumptech.glide.c_2.t(workSpecW)
                // A separate ACTION_NOTIFY intent tells SystemForegroundService to show the
                // notification from foregroundInfo for this spec's id and generation.
                val intent = Intent(appContext, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", specId.workSpecId)
                intent.putExtra("KEY_GENERATION", specId.generation)
                appContext.startService(intent);
                return null
            }
            1 -> {
                val pushHandler = owner as CampaignMeta
                val nativeRendering = RenderMode.NATIVE
                val view = info as View
                val renderMode = pushHandler.renderMode
                val viewHandler = payload as ViewHandler
                // The animation applies only to native rendering; other modes go straight to
                // removal.
                if (renderMode == nativeRendering) {
                    val sdkInstance1 = viewHandler.sdkInstance
                    Logger2.log((sdkInstance1 as SdkInstance).tagManager, 0, null, null, ViewHandlerMessage(viewHandler, 0), 7)
                    val inAppContainer = pushHandler.container
                    // Without a container there is no style to read, so the view stays attached
                    // and the call ends early.
                    if (inAppContainer == null) {
                        val sdkInstance2 = viewHandler.sdkInstance
                        val message = ViewHandlerMessage(viewHandler, 4)
                        Logger2.log((sdkInstance2 as SdkInstance).tagManager, 2, null, null, message, 6)
                        return Unit
                    }
                    val style = (inAppContainer.style as ContainerStyle)
                    val animParams = style.animation
                    val resource = if (animParams != null) {
                        val res = animParams.resourceId
                        // -1 marks that there is no animation resource, so it maps to null and no
                        // animation is set.
                        if (res != -1) {
                            res
                        } else null
                    } else null
                    if (resource != null) {
                        view.setAnimation(AnimationUtils.loadAnimation(context as Context, resource))
                    }
                }
                val sdkInstance = viewHandler.sdkInstance
                Logger2.log((sdkInstance as SdkInstance).tagManager, 0, null, null, ViewHandlerMessage(viewHandler, 9), 7)
                // Precondition: the view must still be attached to a ViewGroup parent.
                val parent = view.parent
                (parent as ViewGroup).removeView(view);
                return Unit
            }
            2 -> {
                // Kinds 2 to 4 only format text. Each value's toString supplies its part of the
                // message, so the output depends on those implementations.
                return StringBuilder().apply {
                    append("TriggerEvaluator_2.1.1_Evaluator evaluateEnrichedEvent() : event = ")
                    append(payload as TriggerEvent)
                    append(", eventNameToBeMatch = ")
                    append(info as String)
                    append(", eventAttributeToBeMatch = ")
                    append(context as JSONObject)
                }.toString()
            }
            3 -> {
                return StringBuilder().apply {
                    append("TriggerEvaluator_2.1.1_ModuleCacheManager notifyCampaignEvaluationFailed() : module = ")
                    append(payload as Module)
                    append(", failureReason = ")
                    append(info as ExpiryReason)
                    append(", campaignIds = ")
                    append(context as Set<*>)
                }.toString()
            }

            else -> {
                // Every kind other than 0 to 3 lands here, so an unexpected kind yields this
                // message rather than an error.
                return StringBuilder().apply {
                    append("TriggerEvaluator_2.1.1_ModuleCacheManager addCampaignToPendingCampaigns() : module = ")
                    append(payload as Module)
                    append(", campaignId = ")
                    append(info as String)
                    append(", triggerPoint = ")
                    append(context as TriggerPoint)
                }.toString()
            }
        }
    }
}
