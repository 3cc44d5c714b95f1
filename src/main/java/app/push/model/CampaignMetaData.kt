package app.push.model

import app.accessibility.AccessibilityData

/**
 * The add-on features of a push campaign read from moeFeatures: inbox, rich push, dismiss and grouping options.
 */
class CampaignMetaData(
    @JvmField val msgType: String,
    @JvmField val ignoreInbox: Boolean,
    @JvmField val pushToInbox: Boolean,
    @JvmField val richPush: Boolean,
    @JvmField val isPersistent: Boolean,
    @JvmField val dismissOnClick: Boolean,
    @JvmField val autoDismissInterval: Long,
    @JvmField val showMultipleNotification: Boolean,
    @JvmField val largeIcon: String,
    @JvmField val hasHtmlText: Boolean,
    @JvmField val gKey: String?,
    @JvmField val nId: String?,
    @JvmField val sat: AccessibilityData?
) {
    // The same values under the names the notification builder reads.
    @JvmField
    val isRichPush: Boolean = richPush

    /**
     * These are copied once at construction; the source values are val, so the copies never go
     * stale.
     */
    @JvmField
    val htmlContent: Boolean = hasHtmlText

    @JvmField
    val largeIconUrl: String = largeIcon

    // The same values under the names the display pipeline reads.
    val notificationId: String? get() = nId
    val groupKey: String? get() = gKey
    val autoDismissTime: Long get() = autoDismissInterval
    val shouldShowMultipleNotification: Boolean get() = showMultipleNotification

    /** Delivery tracking id of the payload (moe_tracking_id), reported as processed after display. */
    @JvmField
    var trackingId: String? = null

    /** The footer branding of a rich template (moeFeatures.richPush.brandingInfo); null when the campaign has none. */
    @JvmField
    var brandingInfo: BrandingInfo? = null

    /** The campaign is only recorded, not shown (moeFeatures.android.suppressDisplay). */
    @JvmField
    var shouldSuppressDisplay: Boolean = false

    /** A re-notification updates the posted notification without a first silent post. */
    @JvmField
    var skipInitialPostOnReNotify: Boolean = false

    /**
     * trackingId, brandingInfo and the two display flags are left out; CampaignPayload sets them
     * after construction.
     */
    override fun toString(): String =
        "CampaignMetaData(msgType='$msgType', ignoreInbox=$ignoreInbox, pushToInbox=$pushToInbox, richPush=$richPush, " +
            "isPersistent=$isPersistent, dismissOnClick=$dismissOnClick, autoDismissInterval=$autoDismissInterval, " +
            "showMultipleNotification=$showMultipleNotification, largeIcon='$largeIcon', hasHtmlText=$hasHtmlText, " +
            "gKey=$gKey, nId=$nId, sat=$sat)"
}
