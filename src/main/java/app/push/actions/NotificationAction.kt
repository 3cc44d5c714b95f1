package app.push.actions

import org.json.JSONObject

/**
 * One action button of a push: its title, id and the v2 action JSON it runs (null when the tag is unknown).
 */
class NotificationAction(
    @JvmField val actionTitle: String,
    @JvmField val actionId: String,
    @JvmField val actionPayload: JSONObject?
) {
    /** The button text. */
    val title: String get() = actionTitle

    /** The action JSON put into the button's intent. */
    val action: JSONObject? get() = actionPayload

    /**
     * The action JSON prints as its compact text; a null payload prints as null.
     */
    override fun toString(): String = "NotificationAction(actionTitle='$actionTitle', actionId='$actionId', actionPayload=$actionPayload)"
}
