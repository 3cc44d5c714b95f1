package inapp

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.inapp.layout.LayoutConfig
import app.logging.Logger2
import app.model.SdkInstance
import app.models.CampaignData
import app.models.InAppPayload
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide in-app state: the current activity (weak), its name and the app context, whether an in-app is visible or a configuration change is running, and which nudge positions each screen uses.
 */
object InAppModuleManager {
    private const val TAG = "InApp_9.4.0_InAppModuleManager"

    /** The most nudges one screen shows at a time. */
    const val MAX_NUDGES_PER_SCREEN = 3

    /**
     * Gives Java callers a field to reach the object through.
     */
    @JvmField
    val instance: InAppModuleManager = this

    /**
     * Weak, so holding the current activity never keeps a finished one alive.
     */
    private var activityRef: WeakReference<Activity>? = null

    @Volatile
    private var activityName: String? = null

    /**
     * Set on register and never cleared, so it outlives the activity that set it.
     */
    @Volatile
    private var appContext: Context? = null

    /** True while an intrusive (non-nudge) in-app is on screen. */
    @JvmStatic
    @Volatile
    var isInAppVisible: Boolean = false

    /** True between an activity's configuration change and its re-creation. */
    @JvmStatic
    @Volatile
    var isConfigChangeInProgress: Boolean = false

    /** Whether showInApp was called for an instance (instance id to flag) in this foreground. */
    @JvmField
    val showInAppCalledForInstance: MutableMap<String, Boolean> = ConcurrentHashMap()

    /** Nudge positions in use on each screen (activity name to positions). */
    @JvmField
    val nudgePositions: MutableMap<String, MutableSet<LayoutConfig>> = ConcurrentHashMap()

    /**
     * The last call wins. Start and resume both register the same activity, so the second call
     * only overwrites the same values.
     */
    @JvmStatic
    fun registerActivity(activity: Activity) {
        Logger2.print { "$TAG registerActivity() : ${activity.javaClass.name}" }
        activityRef = WeakReference(activity)
        activityName = activity.javaClass.name
        appContext = activity.applicationContext
    }

    @JvmStatic
    fun unRegisterActivity(activity: Activity) {
        // Only the registered activity clears the reference; a late call from an older one is ignored.
        if (activityRef?.get() === activity) {
            Logger2.print { "$TAG unRegisterActivity() : setting null" }
            activityRef = null
            activityName = null
        }
    }

    @JvmStatic
    fun currentActivity(): Activity? = activityRef?.get()

    @JvmStatic
    fun getActivityName(): String? = activityName

    /**
     * Same value as getActivityName.
     */
    @JvmStatic
    fun getCurrentActivityName(): String? = activityName

    @JvmStatic
    fun getContext(): Context? = appContext

    @JvmStatic
    fun setInAppShowing(showing: Boolean) {
        isInAppVisible = showing
    }

    @JvmStatic
    fun clearIsShowInAppCalledForInstanceCache() {
        showInAppCalledForInstance.clear()
    }

    /**
     * Creates a concurrent set on first use, so even a query for an unseen screen adds an empty
     * entry for it.
     */
    private fun positionsOf(activityName: String): MutableSet<LayoutConfig> =
        nudgePositions.getOrPut(activityName) { Collections.newSetFromMap(ConcurrentHashMap()) }

    /** A position is taken when a nudge already uses it on the screen. */
    @JvmStatic
    fun isPositionUnavailable(position: LayoutConfig, activityName: String): Boolean =
        positionsOf(activityName).contains(position)

    @JvmStatic
    fun isNudgePositionUnavailable(position: LayoutConfig, activityName: String): Boolean =
        isPositionUnavailable(position, activityName)

    /**
     * For example, with 3 positions in use on the screen the limit is reached.
     */
    @JvmStatic
    fun hasReachedScreenLimit(activityName: String): Boolean =
        positionsOf(activityName).size >= MAX_NUDGES_PER_SCREEN

    @JvmStatic
    fun hasMaxNudgesDisplayed(activityName: String): Boolean = hasReachedScreenLimit(activityName)

    /**
     * A set, so adding the same position twice keeps one entry.
     */
    @JvmStatic
    fun addNudgePosition(position: LayoutConfig, activityName: String) {
        positionsOf(activityName).add(position)
    }

    @JvmStatic
    fun removeNudgePosition(position: LayoutConfig, activityName: String) {
        // Frees the slot; without this call the position stays taken on that screen.
        positionsOf(activityName).remove(position)
    }

    /** True while a test in-app asked for by a push is being shown; cleared when a new test payload arrives. */
    @JvmField
    @Volatile
    var testInAppInProgress: Boolean = false

    @JvmStatic
    fun setTestInAppActive(active: Boolean) {
        testInAppInProgress = active
    }

    /** Fetches the test campaign by its id and shows it (the draft flow of InAppTask), on the caller's thread. */
    @JvmStatic
    fun showTestInApp(context: Context, sdkInstance: SdkInstance, campaign: app.inapp.core.InAppCampaignInfo) {
        Logger2.log(sdkInstance.tagManager) { "$TAG showTestInApp() : $campaign" }
        // Set before the task runs and not cleared here.
        setTestInAppActive(true)
        InAppTask(context, sdkInstance, campaign.campaignId, 1).run()
    }

    /**
     * Version 2 test payloads: starts a test in-app session for the campaign with the payload's
     * campaign timestamps, then shows the test campaign.
     */
    @JvmStatic
    fun showTestInAppOnSessionStart(
        context: Context,
        sdkInstance: SdkInstance,
        campaign: app.inapp.core.InAppCampaignInfo,
        campaignTimestamps: kotlinx.serialization.json.JsonObject
    ) {
        Logger2.log(sdkInstance.tagManager) { "$TAG showTestInAppOnSessionStart() : $campaign" }
        // The session starts now, and the timestamps are copied by reparsing their JSON text.
        val session = app.inapp.SessionHolder(
            campaign.campaignId,
            org.json.JSONObject(campaignTimestamps.toString()),
            System.currentTimeMillis(),
            null
        )
        // The session is started before the show.
        InAppInstanceProvider.getController(sdkInstance).startSession(context, session)
        showTestInApp(context, sdkInstance, campaign)
    }

    /**
     * The view may be added while the activity is the current one and the view is not attached
     * yet; a nudge's position is reserved on success, any other in-app marks an in-app visible.
     */
    @JvmStatic
    fun canAddView(root: FrameLayout, view: View, payload: CampaignData, sdkInstance: SdkInstance, activityName: String): Boolean {
        // Locked so two canAddView calls cannot both pass the check and reserve the same position
        // or both mark an in-app visible.
        synchronized(this) {
            // Fails when the activity changed since the view was built, or when the view already
            // has a parent; adding a child that has a parent throws.
            if (activityName != this.activityName || view.parent != null) {
                Logger2.log(sdkInstance.tagManager) { "$TAG canAddView() : cannot add view for ${payload.campaignId}" }
                return false
            }
            if (payload.templateType == "NON_INTRUSIVE") {
                // A payload of another type, or one without a position, uses ANY, which also takes
                // a slot.
                val position = (payload as? InAppPayload)?.position ?: LayoutConfig.ANY
                if (isPositionUnavailable(position, activityName) || hasReachedScreenLimit(activityName)) return false
                // The slot stays reserved until removeNudgePosition is called.
                addNudgePosition(position, activityName)
            } else {
                // Only one intrusive in-app at a time, across all instances.
                if (isInAppVisible) return false
                isInAppVisible = true
            }
            return true
        }
    }
}
