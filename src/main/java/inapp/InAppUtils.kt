package inapp

import android.app.Activity
import android.content.Context
import analytics.AttributeBundle
import app.inapp.TestEvent
import app.inapp.model.CampaignState
import app.inapp.types.ViewState
import app.inapp3.InAppBaseData
import app.inapp.data.WidgetStyle
import app.internal.SdkInstanceCaches
import app.logging.Logger2
import app.model.SdkInstance
import app.models.CampaignData
import app.models.SelfHandledCampaign
import campaign.Campaign
import campaign.CampaignMeta
import messages.PushUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * In-app helpers: whether in-apps may show now, shown/click tracking, campaign state updates, the test in-app state, orientation and self-handled hand-over.
 */
object InAppUtils {
    private const val TAG = "InApp_9.4.0_Utils"

    /** The app callback for self-handled in-apps requested without a callback of their own. */
    @JvmField
    @Volatile
    var selfHandledListener: app.callbacks.InAppCallback? = null

    /** A stored campaign row as meta plus show state. */
    @JvmStatic
    fun toInAppCampaign(entity: app.models.CampaignEntity): app.inapp.campaign.InAppCampaign =
        app.inapp.campaign.InAppCampaign(Campaign(JSONObject(entity.campaignMeta), entity.state), entity.state)

    /** What the test in-app request sends about the app: its package name. */
    @JvmStatic
    fun getAppMeta(context: Context, sdkInstance: SdkInstance): JSONObject =
        JSONObject().put("app_package", context.packageName).put("app_id", sdkInstance.initConfig.appId)

    /**
     * Argument order: instance id, campaign id, name, display type, template type.
     */
    @JvmStatic
    fun toCampaignMeta(sdkInstance: SdkInstance, payload: CampaignData): CampaignMeta =
        CampaignMeta(sdkInstance.instanceId, payload.campaignId, payload.campaignName, payload.displayType, payload.templateType)

    /** In-apps may show when the module is enabled and an activity is in the foreground. */
    @JvmStatic
    fun canShowInApp(context: Context, sdkInstance: SdkInstance): Boolean {
        // The enabled check comes first, so a disabled module logs that reason even when there is
        // no activity.
        if (!InAppInstanceProvider.getRepository(context, sdkInstance).isEnabled()) {
            Logger2.log(sdkInstance.tagManager) { "$TAG canShowInApp() : in-app module is disabled" }
            return false
        }
        // Null when no activity is registered or the last one has paused.
        if (InAppModuleManager.currentActivity() == null) {
            Logger2.log(sdkInstance.tagManager) { "$TAG canShowInApp() : no activity in foreground" }
            return false
        }
        return true
    }

    /** Fills the campaign cache from storage when no meta has been read into it yet. */
    @JvmStatic
    fun prepareInApp(context: Context, sdkInstance: SdkInstance) {
        val cache = InAppInstanceProvider.getCache(sdkInstance)
        // Refills only an empty cache; a cache holding any campaigns is left as it is.
        if (cache.campaignsById.isEmpty()) {
            InAppInstanceProvider.getRepository(context, sdkInstance).updateCache()
        }
    }

    /** Stats are synced when the module is enabled and stats logging is on. */
    @JvmStatic
    fun shouldSyncStats(context: Context, sdkInstance: SdkInstance): Boolean {
        val repository = InAppInstanceProvider.getRepository(context, sdkInstance)
        return repository.isEnabled() && repository.isStatsLoggingEnabled()
    }

    /**
     * A delay of zero or less is not scheduled.
     */
    @JvmStatic
    fun isScheduledCampaign(campaign: Campaign): Boolean = campaign.delay > 0

    /** Hands a self-handled campaign to the app's listener; without one the campaign is dropped. */
    @JvmStatic
    fun handleSelfHandled(sdkInstance: SdkInstance, campaign: SelfHandledCampaign, source: Campaign?) {
        // The listener is read once, so a later swap of the field does not affect this hand-over.
        val listener = selfHandledListener ?: run {
            Logger2.log(sdkInstance.tagManager) { "$TAG onSelfHandledAvailable() : Listener is null, cannot pass callback" }
            return
        }
        val data = InAppBaseData(
            WidgetStyle(campaign.campaignId, campaign.campaignName, campaign.campaignContext),
            PushUtils.getAccountMeta(sdkInstance),
        )
        // The app's callback always runs on the main thread.
        PushUtils.runOnMain { listener.onSelfHandledAvailable(data, campaign) }
    }

    @JvmStatic
    fun trackInAppShown(
        context: Context,
        campaignId: String,
        campaignName: String,
        campaignContext: JSONObject?,
        sdkInstance: SdkInstance,
    ) {
        trackEvent(context, sdkInstance, "MOE_IN_APP_SHOWN", campaignId, campaignName, campaignContext)
    }

    @JvmStatic
    fun trackInAppClicked(context: Context, sdkInstance: SdkInstance, payload: CampaignData) {
        trackEvent(context, sdkInstance, "MOE_IN_APP_CLICKED", payload.campaignId, payload.campaignName, payload.campaignContext)
    }

    private fun trackEvent(context: Context, sdkInstance: SdkInstance, name: String, campaignId: String, campaignName: String, campaignContext: JSONObject?) {
        try {
            val attributes = AttributeBundle(0)
                .addAttribute(campaignId, "campaign_id")
                .addAttribute(campaignName, "campaign_name")
            // Each context key becomes an attribute of its own, added after the id and name.
            campaignContext?.keys()?.forEach { key -> attributes.addAttribute(campaignContext.opt(key), key) }
            SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, name, attributes)
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$TAG trackEvent() : $name" }
        }
    }

    /** Adds a shown event to the running test in-app session, if the campaign is the session's one. */
    @JvmStatic
    fun trackTestInAppShown(sdkInstance: SdkInstance, campaignId: String) {
        // Nothing is recorded when no test session runs or the campaign is not its campaign.
        val session = InAppInstanceProvider.getCache(sdkInstance).currentSession ?: return
        if (session.campaignId != campaignId) return
        InAppInstanceProvider.getTestInAppHelper(sdkInstance)
            .addEvent(TestEvent("TEST_INAPP_SHOWN", getCurrentState(sdkInstance)))
    }

    /** Counts a show (with its time) or marks the campaign clicked in storage, then refreshes the cache. */
    @JvmStatic
    fun updateCampaignState(sdkInstance: SdkInstance, context: Context, campaignId: String, viewState: ViewState) {
        try {
            val repository = InAppInstanceProvider.getRepository(context, sdkInstance)
            // An unknown campaign id changes nothing.
            val entity = repository.getCampaign(campaignId) ?: return
            // Times are in seconds.
            val now = PushUtils.currentSeconds()
            val state = when (viewState) {
                ViewState.SHOWN -> {
                    // The show time is saved as the global last-shown time as well. For example, a
                    // show count of 2 becomes 3 with lastShowTime = now.
                    repository.saveLastShownTime(now)
                    CampaignState(entity.state.showCount + 1, now, entity.state.isClicked)
                }
                // A click keeps the count and the last show time.
                ViewState.CLICKED -> CampaignState(entity.state.showCount, entity.state.lastShowTime, true)
                // A dismissal changes neither storage nor the cache.
                ViewState.DISMISSED -> return
            }
            repository.updateCampaignState(state, campaignId)
            // The cache is reread after each update so later checks see the new count.
            repository.updateCache()
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$TAG updateCampaignState() : " }
        }
    }

    /** The in-app state a test session reports: screen, contexts and the visible campaigns. */
    @JvmStatic
    fun getCurrentState(sdkInstance: SdkInstance): JSONObject {
        val cache = InAppInstanceProvider.getCache(sdkInstance)
        return JSONObject()
            .put("screen_name", InAppModuleManager.getActivityName() ?: "")
            .put("context", JSONArray(cache.inAppContext))
            .put("visible_campaigns", JSONArray(cache.visibleCampaigns))
    }

    /**
     * Returns one of the Configuration.ORIENTATION_ values.
     */
    @JvmStatic
    fun getOrientation(activity: Activity): Int = activity.resources.configuration.orientation
}
