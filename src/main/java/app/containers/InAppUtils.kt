package app.containers

import app.models.InAppPayload
import inapp.model.style.ContainerStyle

/**
 * The view builders' lookup of the primary container style of a native in-app payload.
 */
object InAppUtils {
    @JvmStatic
    fun getPrimaryContainerStyle(payload: InAppPayload): ContainerStyle = payload.primaryContainerStyle

    /**
     * Returns the same value as getPrimaryContainerStyle: the payload's primary container style.
     */
    @JvmStatic
    fun getContainerStyle(payload: InAppPayload): ContainerStyle = payload.primaryContainerStyle
}
