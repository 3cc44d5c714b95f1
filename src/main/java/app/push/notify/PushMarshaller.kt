package app.push.notify

import android.content.ContentValues

/**
 * Turns push records into database rows.
 */
class PushMarshaller {
    /** A CAMPAIGNLIST row: campaign id, expiry (ttl), notification id and sent time. */
    fun campaignToContentValues(expiryTime: Long, campaignId: String, sentTime: Long, notificationId: String?): ContentValues {
        val values = ContentValues()
        values.put("campaign_id", campaignId)
        values.put("ttl", expiryTime)
        values.put("sent_time", sentTime)
        // With no notification id the row gets no notification_id value at all, rather than an
        // empty string.
        if (notificationId != null) {
            values.put("notification_id", notificationId)
        }
        return values
    }
}
