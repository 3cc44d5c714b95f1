package app.push.data

/**
 * Maps the v1 action tags of gcm_actions to the v2 action names.
 */
object ActionTags {
    /**
     * m_set and m_track both map to track. A tag missing from this map has no v2 name.
     */
    @JvmField
    val map: Map<String, String> = mapOf(
        "m_nav" to "navigate",
        "m_share" to "share",
        "m_call" to "call",
        "m_copy" to "copy",
        "m_set" to "track",
        "m_track" to "track",
        "m_custom" to "custom",
        "m_remind_exact" to "remindLater",
        "m_remind_inexact" to "snooze"
    )
}
