package app.push.model

/**
 * The title, body and summary line a push notification shows.
 */
class TextContent(
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val summary: String
) {
    /** The body, as the notification builder reads it. */
    @JvmField
    val message: String = body

    /**
     * message is left out because it always equals body.
     */
    override fun toString(): String = "TextContent(title='$title', body='$body', summary='$summary')"
}
