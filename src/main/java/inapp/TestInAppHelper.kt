package inapp

import app.inapp.TestEvent
import app.logging.Logger2
import app.model.SdkInstance
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Collects the events of a test in-app session and sends them as one report when flushed.
 */
class TestInAppHelper(@JvmField val sdkInstance: SdkInstance) {
    private val tag = "InApp_9.4.0_TestInAppHelper"
    /**
     * Copy-on-write, so events can be added while a flush reads the list on another thread.
     */
    private val events = CopyOnWriteArrayList<TestEvent>()

    /** Keeps the event while a test session runs; outside one there is nothing to report it to. */
    fun addEvent(event: TestEvent) {
        if (InAppInstanceProvider.getCache(sdkInstance).currentSession == null) return
        events.add(event)
    }

    /**
     * A copy, so the caller cannot change the collected events.
     */
    fun pendingEvents(): List<TestEvent> = ArrayList(events)

    /** Sends the collected events with the running test session's campaign id and forgets them. */
    fun flushEvents() {
        val session = InAppInstanceProvider.getCache(sdkInstance).currentSession ?: return
        // An empty batch sends no report.
        if (events.isEmpty()) return
        // Only the snapshot is removed, so events added during the flush stay for the next one.
        val batch = ArrayList(events)
        events.removeAll(batch.toSet())
        val report = JSONObject()
            .put("campaign_id", session.campaignId)
            .put("events", JSONArray(batch.map { JSONObject().put("name", it.name).put("state", it.state).put("time", it.time) }))
        Logger2.log(sdkInstance.tagManager) { "$tag flushEvents() : $report" }
        InAppInstanceProvider.getCoreController(sdkInstance).updateStatForCampaign(
            session.campaignId, null, "TEST_INAPP_EVENTS", report.toString()
        )
    }
}
