package app.push.notify

import analytics.AttributeBundle
import android.content.Context
import android.content.Intent
import app.internal.SdkInstanceCaches
import app.model.SdkInstance
import app.push.DeliveryLogger

/**
 * Push click statistics: a clicked notification is tracked as the click event of its campaign, with the campaign attributes and the button that was tapped.
 */
object PushDispatcher {
    private const val TAG = "PushBase_StatsTracker"

    /**
     * Tracks NOTIFICATION_CLICKED for the campaign of the clicked notification's extras, with its
     * campaign attributes and, for a button, the action id; runs on the caller's thread (the
     * click task). A click without a campaign id is only logged.
     */
    @JvmStatic
    fun logNotificationClick(context: Context, sdkInstance: SdkInstance, intent: Intent?) {
        try {
            // A null intent, or one without extras, returns without a log line.
            val payload = intent?.extras ?: return
            val campaignId = payload.getString("gcm_campaign_id")
            // A blank campaign id counts as absent.
            if (campaignId.isNullOrBlank()) {
                sdkInstance.logger.log { "$TAG logNotificationClick() : Campaign id not present" }
                return
            }
            val attributes = AttributeBundle(2)
            attributes.addAttribute(campaignId, "gcm_campaign_id")
            val actionId = payload.getString("moe_action_id")
            // A blank action id is left out, as for a click without a button.
            if (!actionId.isNullOrBlank()) {
                attributes.addAttribute(actionId, "gcm_action_id")
            }
            DeliveryLogger.addAttributes(payload, attributes, sdkInstance)
            SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "NOTIFICATION_CLICKED", attributes)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$TAG logNotificationClick() : " }
        }
    }
}
