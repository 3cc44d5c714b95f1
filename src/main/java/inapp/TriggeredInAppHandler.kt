// Shows event-triggered (smart) in-apps: the cached smart campaigns are handed to the trigger evaluator, and each campaign whose path completes becomes a CampaignTriggerTask; events before initialise are kept and flushed.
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
import java.util.concurrent.CopyOnWriteArrayList

class TriggeredInAppHandler(context: Context, @JvmField val sdkInstance: SdkInstance) {
    private val tag = "InApp_9.4.0_TriggeredInAppHandler"
    private val context: Context = context.applicationContext ?: context

    @Volatile
    private var initialised = false
    /** Whether the campaigns were read and waiting events can run now. */
    val isReady: Boolean get() = initialised

    private val pendingEvents = CopyOnWriteArrayList<EventData>()

    /** Reads the stored campaigns into the cache and runs the events that came in before. */
    fun initialise() {
        try {
            InAppInstanceProvider.getRepository(context, sdkInstance).updateCache()
            initialised = true
            updateEvaluation()
            flushPending()
        } catch (t: Throwable) {
            Logger2.log(sdkInstance.tagManager, 1, t) { "$tag initialise() : " }
        }
    }

    fun flushPending() {
        val events = ArrayList(pendingEvents)
        pendingEvents.removeAll(events.toSet())
        events.forEach { onEvent(it) }
    }

    /** Queues the show task for the campaigns this event triggers; nothing when none does. */
    fun onEvent(event: EventData) {
        if (!initialised) {
            pendingEvents.add(event)
            return
        }
        val campaigns = LinkedHashMap<Campaign, EventData>()
        for (campaign in InAppInstanceProvider.getCache(sdkInstance).triggerCampaigns) {
            if (campaign.triggerEvent == event.eventName) campaigns[campaign] = event
        }
        if (campaigns.isEmpty()) return
        Logger2.log(sdkInstance.tagManager) { "$tag onEvent() : ${event.eventName} triggers ${campaigns.keys.map { it.campaignId }}" }
        sdkInstance.taskHandler.submit(TaskEvent("INAPP_SHOW_TRIGGERED_TASK", false, CampaignTriggerTask(context, sdkInstance, campaigns)))
    }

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
            val waitSeconds = trigger.optJSONObject("secondary_condition")?.optLong("wait_period", 0L) ?: 0L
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
        val campaigns = LinkedHashMap<Campaign, EventData>()
        for ((campaignId, event) in triggered) {
            val campaign = byId[campaignId] ?: continue
            campaigns[campaign] = event as EventData
        }
        if (campaigns.isEmpty()) return
        Logger2.log(sdkInstance.tagManager) { "$tag onCampaignEvaluationSuccess() : ${campaigns.keys.map { it.campaignId }}" }
        sdkInstance.taskHandler.submit(TaskEvent("INAPP_SHOW_TRIGGERED_TASK", false, CampaignTriggerTask(context, sdkInstance, campaigns)))
    }

    /** Forgets the waiting events (on logout). */
    fun clearEvaluators() {
        pendingEvents.clear()
    }
}
