package app.utils

import app.inapp.SessionHolder
import app.inapp.TestEvent
import app.inapp.layout.LayoutConfig
import app.model.SdkInstance
import inapp.InAppInstanceProvider
import org.json.JSONObject
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Small in-app helpers of the controller: the last asked nudge position, a session's stored form, test session events and named worker threads.
 */
object CommonUtils {
    /** The nudge position last asked for, by instance id. */
    @JvmField
    val nudgePositions: MutableMap<String, LayoutConfig> = java.util.concurrent.ConcurrentHashMap()

    /**
     * A later call for the same instance replaces the earlier position. ConcurrentHashMap refuses
     * null keys and values.
     */
    @JvmStatic
    fun saveNudgePosition(sdkInstance: SdkInstance, position: LayoutConfig) {
        nudgePositions[sdkInstance.instanceId] = position
    }

    /** The stored form that SessionHolder.fromJson reads back. */
    @JvmStatic
    fun toJson(session: SessionHolder): JSONObject {
        // Keys must stay the same as the ones SessionHolder.fromJson reads.
        val json = JSONObject()
            .put("campaign_id", session.campaignId)
            .put("last_active", session.lastActive)
        // A null payload or tag is left out rather than written as JSON null.
        session.payload?.let { json.put("payload", it) }
        session.tag?.let { json.put("tag", it) }
        return json
    }

    @JvmStatic
    fun trackTestEvent(sdkInstance: SdkInstance, event: TestEvent) {
        InAppInstanceProvider.getTestInAppHelper(sdkInstance).addEvent(event)
    }

    /** Daemon threads named "<name>-<n>" for the instance's executors. */
    @JvmStatic
    fun threadFactory(sdkInstance: SdkInstance, name: String): ThreadFactory {
        // The counter belongs to this factory, so each factory numbers its threads from 1:
        // "<name>-1", "<name>-2".
        val count = AtomicInteger()
        // Daemon threads do not keep the process alive.
        return ThreadFactory { runnable ->
            Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
        }
    }
}
