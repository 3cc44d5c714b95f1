package app.rich

import android.content.Context
import android.os.Bundle
import app.model.SdkInstance
import app.push.RichNotificationData
import app.push.RichNotificationResult
import app.push.model.CampaignPayload
import com.moengage.richnotification.internal.RichNotificationHandlerImpl

/**
 * The rich-template module, loaded when present: template support, building and the clean-up of dismissed notifications.
 */
object RichNotificationManager {
    // What the rich module offers.
    interface Handler {
        fun isTemplateSupported(context: Context, payload: CampaignPayload, sdkInstance: SdkInstance): Boolean
        fun buildTemplate(context: Context, data: RichNotificationData, sdkInstance: SdkInstance): RichNotificationResult
        fun cancelAlarm(context: Context, sdkInstance: SdkInstance, payload: Bundle)
        fun onNotificationDismissed(context: Context, payload: Bundle, sdkInstance: SdkInstance)
    }

    /** The rich module; null when it is not part of the app. It is part of this build. */
    @JvmField
    @Volatile
    var handler: Handler? = RichNotificationHandlerImpl()

    /**
     * Static so Java callers reach it without going through the object instance.
     */
    @JvmStatic
    fun onNotificationDismissed(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
        // The volatile handler is read once here, so a concurrent change to null cannot break the
        // call; with no handler the dismissal is dropped without error.
        handler?.onNotificationDismissed(context, payload, sdkInstance)
    }
}
