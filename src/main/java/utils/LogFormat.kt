@file:JvmName("LogFormat")

package utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * Log formatting helpers for network payloads.
 *
 * A JSON object or array text is indented for reading in the log; any other text is returned as is.
 */
fun String.formatForLog(): String {
    val text = trim()
    return try {
        when {
            // The trimmed text picks the branch. Non-JSON text comes back untrimmed, as the
            // original.
            text.startsWith("{") -> JSONObject(text).toString(4)
            text.startsWith("[") -> JSONArray(text).toString(4)
            else -> this
        }
    } catch (t: Throwable) {
        // Text that starts like JSON but does not parse also comes back unchanged, so logging
        // never throws here.
        this
    }
}
