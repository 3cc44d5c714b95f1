// Shows event-triggered (smart) in-apps: each tracked event that triggers campaigns becomes a CampaignTriggerTask; events before initialise are kept and flushed.
package inapp

import android.content.Context
import app.logging.Logger2
import app.model.EventData
import app.model.SdkInstance
import app.tasks.TaskEvent
import campaign.Campaign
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

    /** Forgets the waiting events (on logout). */
    fun clearEvaluators() {
        pendingEvents.clear()
    }
}
