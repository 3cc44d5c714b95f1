package inapp

import android.content.Context
import app.model.SdkInstance

/**
 * The in-app module's enabled check for the instance.
 */
object ImageLoader {
    /**
     * Reads only the repository's enabled flag for the instance.
     */
    @JvmStatic
    fun isInAppEnabled(context: Context, sdkInstance: SdkInstance): Boolean =
        InAppInstanceProvider.getRepository(context, sdkInstance).isEnabled()
}
