/*
 * Holds a parsed push campaign and exposes its values again under the names the display pipeline
 * and the builder read. Building one also writes into the CampaignMetaData passed in, from the
 * payload Bundle: the tracking id, the branding and the two android flags of moeFeatures.
 */
package app.push.model

import android.os.Bundle
import app.accessibility.AccessibilityData
import app.push.actions.NotificationAction
import inapp.model.components.LabeledAction
import org.json.JSONObject

/**
 * A push campaign parsed from the payload Bundle: content, image, channel, actions, add-on features and timestamps.
 */
class CampaignPayload(
    @JvmField val campaignType: String,
    @JvmField val campaignId: String,
    @JvmField val content: TextContent,
    @JvmField val imageUrl: String?,
    @JvmField var channelId: String,
    @JvmField val inboxExpiry: Long,
    @JvmField val actions: List<NotificationAction>,
    @JvmField val metaData: CampaignMetaData,
    @JvmField val campaignDetails: Bundle,
    @JvmField val sdkAndTimeStamps: CampaignTimestamp,
    @JvmField val animatedImgUrl: String?,
    @JvmField val iat: AccessibilityData?,
    @JvmField val aiat: AccessibilityData?
) {
    // The same values under the names the display pipeline and the builder read.
    @JvmField
    val payload: Bundle = campaignDetails

    @JvmField
    val notificationType: String = campaignType

    @JvmField
    val text: TextContent = content

    @JvmField
    val animatedImageUrl: String? = animatedImgUrl

    /**
     * Only the text of the accessibility data is kept, wrapped as a LabeledAction; null
     * accessibility data gives a null label.
     */
    @JvmField
    val imageLabel: LabeledAction? = iat?.let { LabeledAction(it.text) }

    @JvmField
    val animatedImageLabel: LabeledAction? = aiat?.let { LabeledAction(it.text) }

    /**
     * These getters read metaData, actions and sdkAndTimeStamps on each call, so they follow later
     * changes to metaData's mutable fields.
     */
    val largeIconUrl: String get() = metaData.largeIcon
    val addOnFeatures: CampaignMetaData get() = metaData
    val actionButtons: List<NotificationAction> get() = actions
    val campaignMeta: CampaignTimestamp get() = sdkAndTimeStamps

    init {
        metaData.trackingId = campaignDetails.getString("moe_tracking_id")
        // BrandingInfo.parse gives null for missing or non-JSON text, so branding never stops
        // construction.
        metaData.brandingInfo = BrandingInfo.parse(campaignDetails.getString("moeFeatures"))
        try {
            // A missing moeFeatures becomes "{}", which has no android object, so both flags keep
            // their default false; malformed text is caught below with the same result.
            val android = JSONObject(campaignDetails.getString("moeFeatures") ?: "{}").optJSONObject("android")
            if (android != null) {
                metaData.shouldSuppressDisplay = android.optBoolean("suppressDisplay", false)
                // Only these two flags are taken from the android object; its other keys are not
                // read here.
                metaData.skipInitialPostOnReNotify = android.optBoolean("skipInitialPostOnReNotify", false)
            }
        } catch (e: Exception) {
            // malformed moeFeatures: parsePushPayload already decided the other features
        }
    }

    override fun toString(): String =
        "CampaignPayload(campaignType='$campaignType', campaignId='$campaignId', content=$content, imageUrl=$imageUrl, " +
            "channelId='$channelId', inboxExpiry=$inboxExpiry, actions=$actions, metaData=$metaData, " +
            "sdkAndTimeStamps=$sdkAndTimeStamps, animatedImgUrl=$animatedImgUrl, iat=$iat, aiat=$aiat)"
}
