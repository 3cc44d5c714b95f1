package app.inapp.data

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging.Logger2
import app.model.SdkInstance
import app.model.Size
import app.models.CampaignData
import app.models.HtmlCampaignPayload
import app.models.InAppPayload
import app.models.ViewCreationMeta
import app.tasks.BackgroundTask
import campaign.Campaign
import campaign.CampaignMeta
import inapp.InAppInstanceProvider
import inapp.InAppModuleManager
import inapp.InAppShowTask
import inapp.core.InAppTask
import inapp.jsbridge.HtmlViewBuilder
import com.xiaomi.push.service.P_2
import inapp.nativeview.NativeViewEngine
import messages.PushUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds in-app views for payloads through the native view engine, caches built views, attaches them to the current activity, runs auto-dismiss and removes them.
 */
class ViewHandler(@JvmField val sdkInstance: SdkInstance) {
    private val tag = "InApp_9.4.0_ViewHandler"

    /** Auto-dismiss runnables waiting on the main thread, by campaign id. */
    @JvmField
    val autoDismissCache: MutableMap<String, MutableSet<Runnable>> = ConcurrentHashMap()

    /** Views built ahead of showing (cacheCampaign), by campaign id. */
    private val viewCache: MutableMap<String, View> = ConcurrentHashMap()

    /** Events posted for the view side, kept until the views are flushed. */
    @JvmField
    val postedEvents: MutableList<Any> = CopyOnWriteArrayList()

    /**
     * Lazy, so it is made on first use; it always posts to the main looper, whichever thread
     * creates it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Dismisses a native in-app whose video cannot play (the nudge video error path). */
    @JvmField
    val videoLoader = VideoFailureDismisser(this)

    private fun log(message: String) {
        Logger2.log(sdkInstance.tagManager) { "$tag $message" }
    }

    fun viewCreationMeta(context: Context): ViewCreationMeta {
        val metrics = context.resources.displayMetrics
        return ViewCreationMeta(Size(metrics.widthPixels, metrics.heightPixels), 0, 0)
    }

    /** The view for a native payload; null for other payload types or when building fails. */
    fun buildView(context: Context, payload: CampaignData): View? {
        return try {
            // Non-native payloads return null, so callers treat them the same as a failed build.
            val nativePayload = payload as? InAppPayload ?: run {
                log("buildView() : no native view for ${payload.campaignId} (${payload.inAppType})")
                return null
            }
            NativeViewEngine(context, sdkInstance, nativePayload, viewCreationMeta(context))
                .buildRootView(nativePayload.primaryContainer)
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$tag buildView() : " }
            null
        }
    }

    /** Builds the view now and keeps it for a later show of the same campaign. */
    fun cacheCampaign(context: Context, campaign: Campaign, payload: CampaignData) {
        // A failed build caches nothing, so a later displayCampaign builds again.
        val view = buildView(context, payload) ?: return
        // Caching the same id again replaces the earlier view.
        viewCache[payload.campaignId] = view
        log("cacheCampaign() : cached view for ${campaign.campaignId}")
    }

    /** Builds (or takes the cached) view and attaches it to the current activity on the main thread. */
    fun displayCampaign(context: Context, campaign: Campaign?, payload: CampaignData) {
        // Checked first: without an activity nothing is built and the stage is tracked as activity
        // not found.
        val activity = InAppModuleManager.currentActivity() ?: run {
            log("displayCampaign() : activity instance not found, cannot show ${payload.campaignId}")
            InAppInstanceProvider.getCoreController(sdkInstance).trackStage(payload, "IMP_ACTIVITY_NOT_FOUND")
            return
        }
        // HTML payloads never use the view cache; their views are built only at show time.
        if (payload is HtmlCampaignPayload) {
            displayHtmlCampaign(activity, payload)
            return
        }
        // remove, not get, so a cached view serves one show only; an Android view can have a
        // single parent.
        val view = viewCache.remove(payload.campaignId) ?: buildView(activity, payload) ?: run {
            InAppInstanceProvider.getCoreController(sdkInstance).trackStage(payload, "IMP_VIEW_CREATION_FAILED")
            return
        }
        // Attaching happens on the main thread; the build above runs on the calling thread.
        PushUtils.postToMainThread(InAppShowTask(this, payload, false, activity, view))
    }

    fun showCampaign(context: Context, campaign: Campaign?, payload: CampaignData) = displayCampaign(context, campaign, payload)

    /** Downloads the page's assets (on the calling thread), then builds the WebView and attaches it on the main thread. */
    private fun displayHtmlCampaign(activity: Activity, payload: HtmlCampaignPayload) {
        // The asset download blocks the calling thread before anything is posted to the main
        // thread.
        if (!P_2(activity, sdkInstance).downloadHtmlAssets(payload.campaignId, payload.assets)) {
            log("displayHtmlCampaign() : assets of ${payload.campaignId} could not be downloaded")
            InAppInstanceProvider.getCoreController(sdkInstance).trackStage(payload, "IMP_VIEW_CREATION_FAILED")
            return
        }
        PushUtils.postToMainThread {
            // Failures while building or showing here are logged only; no failure stage is tracked
            // for them.
            try {
                val view = HtmlViewBuilder.build(activity, sdkInstance, payload)
                InAppShowTask(this, payload, false, activity, view).invoke()
            } catch (t: Throwable) {
                Logger2.log(sdkInstance.tagManager, 1, t) { "$tag displayHtmlCampaign() : " }
            }
        }
    }

    /** Adds the view to the activity's root and starts its auto-dismiss timer when it has one. */
    fun addInAppView(root: FrameLayout, payload: CampaignData, view: View, activity: Activity) {
        root.addView(view)
        // An interval of zero or less means no auto-dismiss; the view stays until dismissed.
        if (payload.dismissInterval > 0) {
            val task = InAppTask(root, view, this, payload, activity, sdkInstance.instanceId)
            // A set per campaign, so every show of the campaign keeps a runnable that
            // clearDismissState can cancel.
            autoDismissCache.getOrPut(payload.campaignId) { ConcurrentHashMap.newKeySet() }.add(task)
            // The interval is in seconds: 5 becomes 5000 ms.
            mainHandler.postDelayed(task, payload.dismissInterval * 1000)
        }
    }

    /** Detaches the view; the dismiss task of handleDismiss frees its place. */
    fun removeCampaignView(context: Context, view: View, meta: CampaignMeta) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Takes a shown in-app off the screen at once: detaches it, cancels its auto-dismiss and tells the listeners. */
    fun dismissCampaign(context: Context, view: View, meta: CampaignMeta) {
        log("dismissCampaign() : ${meta.campaignId}")
        // Order: detach the view, then cancel pending auto-dismiss runnables so none runs later,
        // then tell the listeners.
        removeCampaignView(context, view, meta)
        clearDismissState(meta.instanceId, meta.campaignId)
        handleDismiss(meta, meta.instanceId, context)
    }

    /**
     * Runs the dismiss task: it clears the screen data, the nudge's place on the current screen or
     * the showing flag, and the visible and shown marks, then tells the listeners.
     */
    fun handleDismiss(meta: CampaignMeta, instanceId: String, context: Context) {
        log("handleDismiss() : ${meta.campaignId} of $instanceId")
        // Runs on the calling thread, not queued, with the activity name current at call time.
        BackgroundTask(this, context, meta, InAppModuleManager.getActivityName()).run()
    }

    /** Cancels and forgets the campaign's auto-dismiss runnables. */
    fun clearDismissState(instanceId: String, campaignId: String) {
        // The entry is removed before cancelling, so a show after this starts a fresh set.
        autoDismissCache.remove(campaignId)?.forEach { mainHandler.removeCallbacks(it) }
    }

    fun postEvent(event: Any) {
        log("postEvent() : $event")
        postedEvents.add(event)
    }

    /** Drops the views built ahead and the posted events. */
    fun flushViews() {
        // Views built ahead but not shown are dropped; the next display builds anew.
        viewCache.clear()
        postedEvents.clear()
    }
}
