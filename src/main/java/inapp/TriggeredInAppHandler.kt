package inapp

import android.content.Context
import app.logging.Logger2
import app.model.EventData
import app.model.SdkInstance
import app.tasks.TaskEvent
import campaign.Campaign
import campaign.ExpiryReason
import campaign.TriggerCampaignEntity
import modules.Module
import triggers.TriggerEvaluators
import java.util.LinkedHashMap

/**
 * Shows event-triggered (smart) in-apps: the cached smart campaigns are handed to the trigger evaluator, and each campaign whose path completes becomes a CampaignTriggerTask.
 */
class TriggeredInAppHandler(context: Context, @JvmField val sdkInstance: SdkInstance) {
    private val tag = "InApp_9.4.0_TriggeredInAppHandler"
    /**
     * The application context is kept, so no activity is held; the given context is used when it
     * is null.
     */
    private val context: Context = context.applicationContext ?: context

    /**
     * Volatile, so isReady sees a flag set on another thread.
     */
    @Volatile
    private var initialised = false
    /** Whether the campaigns were read and waiting events can run now. */
    val isReady: Boolean get() = initialised

    /** Reads the stored campaigns into the cache and hands them to the trigger evaluator. */
    fun initialise() {
        try {
            InAppInstanceProvider.getRepository(context, sdkInstance).updateCache()
            // Set only after the cache was read; if the read throws, waiting events keep waiting.
            initialised = true
            updateEvaluation()
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$tag initialise() : " }
        }
    }

    /**
     * Events that came in early wait in the trigger evaluator; once the campaigns were read, handing
     * them over lets those events run.
     */
    fun flushPending() {
        // Before initialise, nothing is handed over.
        if (initialised) updateEvaluation()
    }

    /**
     * Read and written only inside the synchronized methods.
     */
    private var lastHanded: List<String>? = null

    private val evaluationListener = object : CampaignEvaluationListener {
        override fun onCampaignEvaluationSuccess(campaigns: Map<*, *>) {
            onCampaignsTriggered(campaigns)
        }

        override fun onCampaignEvaluationFailed(reason: ExpiryReason, campaignIds: Set<String>) {
            Logger2.log(sdkInstance.tagManager) { "$tag onCampaignEvaluationFailed() : $reason $campaignIds" }
        }
    }

    /**
     * Hands the cached smart campaigns to the trigger evaluator with their trigger paths: expiry in
     * milliseconds, and the wait for the secondary event (its wait_period, in seconds).
     */
    @Synchronized
    fun updateEvaluation() {
        val campaigns = InAppInstanceProvider.getCache(sdkInstance).triggerCampaigns.mapNotNull { campaign ->
            val trigger = campaign.meta.optJSONObject("trigger") ?: return@mapNotNull null
            // A missing secondary condition or wait_period means no wait: 30 s becomes 30000 ms.
            val waitSeconds = trigger.optJSONObject("secondary_condition")?.optLong("wait_period", 0L) ?: 0L
            // The expiry time is in seconds: 1700 becomes 1700000 ms.
            TriggerCampaignEntity(campaign.campaignId, Module.IN_APP, trigger, -1L, campaign.expiryTime * 1000L, waitSeconds * 1000L, null)
        }
        // A meta sync that brought the same smart campaigns leaves the evaluation as it is.
        val handed = campaigns.map { "${it.campaignId} ${it.campaignPath} ${it.campaignExpiryTime} ${it.allowedDurationForSecondaryCondition}" }
        if (handed == lastHanded) return
        lastHanded = handed
        TriggerEvaluators.get(context, sdkInstance, Module.IN_APP).updateCampaignsForEvaluation(campaigns, evaluationListener)
    }

    /** Queues the show task for the campaigns (by id) whose trigger path completed. */
    fun onCampaignsTriggered(triggered: Map<*, *>) {
        val byId = InAppInstanceProvider.getCache(sdkInstance).triggerCampaigns.associateBy { it.campaignId }
        // Keeps the order in which the evaluator reported the campaigns.
        val campaigns = LinkedHashMap<Campaign, EventData>()
        for ((campaignId, event) in triggered) {
            // An id no longer in the cache is skipped.
            val campaign = byId[campaignId] ?: continue
            // An event that is not EventData throws ClassCastException here.
            campaigns[campaign] = event as EventData
        }
        if (campaigns.isEmpty()) return
        Logger2.log(sdkInstance.tagManager) { "$tag onCampaignEvaluationSuccess() : ${campaigns.keys.map { it.campaignId }}" }
        sdkInstance.taskHandler.submit(TaskEvent("INAPP_SHOW_TRIGGERED_TASK", false, CampaignTriggerTask(context, sdkInstance, campaigns)))
    }

    /** Forgets what was handed (on logout), so the next campaigns are handed again. */
    @Synchronized
    fun clearEvaluators() {
        // With nothing remembered, the next update hands over even an unchanged list.
        lastHanded = null
    }
}
