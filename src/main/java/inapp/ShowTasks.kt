package inapp

import android.content.Context
import app.inapp.layout.LayoutConfig
import app.logging.Logger2
import app.model.SdkInstance
import app.models.SelfHandledCampaign
import campaign.Campaign
import app.inapp.model.EvaluationStatusCode
import app.internal.PushActionHandler
import app.inapp.campaign.InAppCampaign
import app.inapp.state.GlobalState
import messages.PushUtils
import repository.InAppRepository

/**
 * The background jobs the controller posts: show a general in-app, show a nudge at a position, show on session change, and the eligibility check they share.
 */
private const val SHOW_TAG = "InApp_9.4.0_ShowTask"

/**
 * Checks one campaign against its state and the scheduled ones, then against its limits and the
 * current screen (PushActionHandler.validateCampaign); null when it may show, else the failure stage.
 */
internal fun evaluateCampaign(sdkInstance: SdkInstance, repository: InAppRepository, campaign: Campaign): String? {
    val cache = InAppInstanceProvider.getCache(sdkInstance)
    // Compared ignoring case, so "Active" and "ACTIVE" both pass.
    if (!campaign.status.equals("active", ignoreCase = true)) return "INACTIVE"
    // A campaign already waiting out its delay is not evaluated again.
    if (cache.scheduledCampaigns.containsKey(campaign.campaignId)) return "ALREADY_SCHEDULED"
    val context = repository.context
    // The front activity gives the orientation; with no activity the application configuration
    // does.
    val orientation = InAppModuleManager.currentActivity()?.let { InAppUtils.getOrientation(it) }
        ?: context.resources.configuration.orientation
    // Current time in seconds, alongside the global delay and the last shown time.
    val globalState = GlobalState(repository.getGlobalDelay(), repository.getLastShownTime(), PushUtils.currentSeconds())
    val status = PushActionHandler(sdkInstance, 6).validateCampaign(
        InAppCampaign(campaign, campaign.state), cache.inAppContext, InAppModuleManager.getActivityName(), globalState,
        orientation, PushUtils.hasPushPermission(context), context,
    )
    // The status name becomes the failure stage logged to the stats.
    return if (status == EvaluationStatusCode.SUCCESS) null else status.name
}

/** The first campaign of the list that passes the checks; each failure is logged to the stats. */
internal fun chooseCampaign(context: Context, sdkInstance: SdkInstance, campaigns: List<Campaign>): Campaign? {
    val repository = InAppInstanceProvider.getRepository(context, sdkInstance)
    val logger = InAppInstanceProvider.getCoreController(sdkInstance)
    for (campaign in campaigns) {
        // List order is priority: the first passing campaign wins, and the ones after it are not
        // evaluated.
        val failure = evaluateCampaign(sdkInstance, repository, campaign) ?: return campaign
        logger.logEvaluationStageFailure(campaign, failure)
    }
    return null
}

/** Fetches the chosen campaign's payload and schedules, hands over or displays it. */
internal fun showChosenCampaign(context: Context, sdkInstance: SdkInstance, campaign: Campaign) {
    // No payload means nothing is shown and nothing more is logged here.
    val payload = InAppInstanceProvider.getRepository(context, sdkInstance).fetchCampaign(campaign, null) ?: return
    val controller = InAppInstanceProvider.getInAppController(sdkInstance)
    when {
        // Checked before the self-handled case, so a scheduled self-handled payload is scheduled
        // rather than handed over.
        InAppUtils.isScheduledCampaign(campaign) -> controller.scheduleCampaign(context, campaign, payload)
        payload is SelfHandledCampaign -> InAppUtils.handleSelfHandled(sdkInstance, payload, campaign)
        else -> controller.viewHandler.displayCampaign(context, campaign, payload)
    }
}

internal class ShowTask(val context: Context, val sdkInstance: SdkInstance) : Runnable {
    override fun run() {
        try {
            // Nothing is prepared or chosen unless in-apps may show now.
            if (!InAppUtils.canShowInApp(context, sdkInstance)) return
            InAppUtils.prepareInApp(context, sdkInstance)
            val campaign = chooseCampaign(context, sdkInstance, InAppInstanceProvider.getCache(sdkInstance).generalCampaigns) ?: run {
                Logger2.log(sdkInstance.tagManager) { "$SHOW_TAG run() : no eligible campaign" }
                return
            }
            showChosenCampaign(context, sdkInstance, campaign)
        } catch (t: Throwable) {
            // Any failure, errors included, is logged instead of escaping the runnable.
            Logger2.log(sdkInstance.tagManager, 1, t) { "$SHOW_TAG run() : " }
        }
    }
}

internal class ShowNudgeTask(val context: Context, val sdkInstance: SdkInstance, val inAppPosition: LayoutConfig) : Runnable {
    override fun run() {
        try {
            if (!InAppUtils.canShowInApp(context, sdkInstance)) return
            InAppUtils.prepareInApp(context, sdkInstance)
            // Without a screen name no nudge is shown.
            val screen = InAppModuleManager.getActivityName() ?: return
            if (InAppModuleManager.hasReachedScreenLimit(screen)) return
            // ANY accepts every free position; otherwise only nudges for the asked position.
            val candidates = InAppInstanceProvider.getCache(sdkInstance).nudgeCampaigns.filter {
                // An unknown position name gives null; such a campaign matches only an ANY request
                // and skips the availability check.
                val position = runCatching { LayoutConfig.valueOf(it.position) }.getOrNull()
                (inAppPosition == LayoutConfig.ANY || position == inAppPosition) &&
                    (position == null || !InAppModuleManager.isPositionUnavailable(position, screen))
            }
            val campaign = chooseCampaign(context, sdkInstance, candidates) ?: return
            showChosenCampaign(context, sdkInstance, campaign)
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$SHOW_TAG ShowNudgeTask run() : " }
        }
    }
}

internal class SessionChangeShowTask(val context: Context, val sdkInstance: SdkInstance) : Runnable {
    override fun run() {
        try {
            // A new user session starts a fresh meta read, then the usual general in-app show.
            InAppInstanceProvider.getRepository(context, sdkInstance).updateCache()
            ShowTask(context, sdkInstance).run()
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$SHOW_TAG SessionChangeShowTask run() : " }
        }
    }
}
