package work

import android.net.Uri

/**
 * Defines a content URI for observing.
 */
class ContentUriTrigger(

    /**
     * Returns the content URI to observe.
     */
    val uri: Uri,

    /**
     * Returns whether the observer should trigger for the descendant URI paths.
     */
    val forDescendants: Boolean
) {
    /**
     * Two triggers are equal when both the URI and the descendants flag match, and only for the
     * exact same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return forDescendants == other.forDescendants
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal triggers always give the same hash.
        return uri.hashCode() * 31 + forDescendants.hashCode()
    }
}
