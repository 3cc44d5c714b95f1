package app.push

import android.content.Intent
import app.push.model.CampaignPayload
import notifications.NotificationBuilder

/**
 * What a rich template is built from: the campaign, the notification builder and the click intent.
 */
class RichNotificationData(
    @JvmField val payload: CampaignPayload,
    @JvmField val notificationBuilder: NotificationBuilder,
    @JvmField val clickIntent: Intent
)
