package app.inapp

import org.json.JSONObject

/**
 * A test in-app session: the test campaign it was started for, its payload, when it was last active and its tag.
 */
data class SessionHolder(
    @JvmField val campaignId: String,
    @JvmField val payload: JSONObject?,
    @JvmField val lastActive: Long,
    @JvmField val tag: String?,
) {
    companion object {
        // The stored form written by CommonUtils.toJson; null when the text is not a session.
        @JvmStatic
        fun fromJson(text: String?): SessionHolder? {
            // Null, empty or whitespace-only text is not a session.
            if (text.isNullOrBlank()) return null
            return try {
                // A missing campaign_id or malformed JSON throws and gives null. payload,
                // last_active (default 0) and tag may be absent.
                val json = JSONObject(text)
                SessionHolder(
                    json.getString("campaign_id"),
                    json.optJSONObject("payload"),
                    json.optLong("last_active", 0L),
                    if (json.has("tag")) json.optString("tag") else null,
                )
            } catch (t: Throwable) {
                null
            }
        }
    }
}
