package app.inapp

import org.json.JSONObject

/**
 * One event of a test in-app session, with the in-app state at the time it happened.
 */
data class TestEvent(
    @JvmField val name: String,
    @JvmField val state: JSONObject,
    @JvmField val time: Long = System.currentTimeMillis(),
)
