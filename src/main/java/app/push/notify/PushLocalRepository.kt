package app.push.notify

import android.content.Context
import android.database.Cursor
import app.common.WhereClause
import app.internal.SdkInstanceCaches
import app.model.SdkInstance
import app.push.model.CampaignPayload
import app.storage.QueryParams
import storage.PreferenceStorage

/**
 * The push module's local store of one instance: shown campaigns (CAMPAIGNLIST), stored payloads and the last-shown preferences.
 */
class PushLocalRepository(
    @JvmField val context: Context,
    @JvmField val sdkInstance: SdkInstance
) {
    /** The instance's database and preferences, shared with the core storage. */
    @JvmField
    val dataAccessor: PreferenceStorage = SdkInstanceCaches.getController(context, sdkInstance).repository.dataAccessor

    @JvmField
    val marshaller = PushMarshaller()

    /**
     * A missing preference and a stored null both come back as the empty string.
     */
    fun getLastShownCampaignId(): String =
        dataAccessor.preferences.getString("PREF_LAST_SHOWN_CAMPAIGN_ID", "") ?: ""

    /** The payload stored for a shown campaign (PUSH_REPOST_CAMPAIGNS), parsed again; null when none is stored. */
    fun getCampaignPayload(campaignId: String): CampaignPayload? {
        // A blank id returns null before any database query.
        if (campaignId.isBlank()) return null
        val bundle = getStoredPayload(campaignId) ?: return null
        return try {
            // The stored bundle is parsed like a fresh push, so a payload that no longer parses
            // gives null rather than part of a campaign.
            app.notify.handler.PushHandler(sdkInstance, 4).parsePushPayload(bundle)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushLocalRepository getCampaignPayload() : " }
            null
        }
    }

    fun getStoredPayload(campaignId: String): android.os.Bundle? {
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.dbAdapter.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(arrayOf("campaign_payload"), WhereClause("campaign_id = ? ", arrayOf(campaignId)))
            )
            if (cursor != null && cursor.moveToFirst()) {
                return work.NotificationUtils.jsonToBundle(cursor.getString(0))
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushLocalRepository getStoredPayload() : " }
        } finally {
            // The cursor is closed on every path, including the return from inside the try.
            cursor?.close()
        }
        return null
    }

    /** Whether a payload is stored for the campaign in PUSH_REPOST_CAMPAIGNS; a failed query counts as not stored. */
    fun isCampaignPresent(campaignId: String): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.dbAdapter.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(arrayOf("campaign_id"), WhereClause("campaign_id = ? ", arrayOf(campaignId)))
            )
            // Any row for the id counts as present; the payload is not read.
            return cursor != null && cursor.moveToFirst()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushLocalRepository isCampaignPresent() : " }
        } finally {
            cursor?.close()
        }
        return false
    }

    /** Stores the payload of a shown campaign so that later reminders and re-notifications can rebuild it. */
    fun storePayload(campaignId: String, payloadJson: String, expiryTime: Long) {
        val values = android.content.ContentValues()
        values.put("campaign_id", campaignId)
        values.put("campaign_payload", payloadJson)
        values.put("expiry_time", expiryTime)
        val where = WhereClause("campaign_id = ? ", arrayOf(campaignId))
        // Update first and insert only when no row changed, so storing a campaign again replaces
        // its payload and expiry. Unlike the reads, a database failure here reaches the caller.
        if (dataAccessor.dbAdapter.update("PUSH_REPOST_CAMPAIGNS", values, where) <= 0) {
            dataAccessor.dbAdapter.insert("PUSH_REPOST_CAMPAIGNS", values)
        }
    }

    /** Sent time of the latest campaign stored for this notification id, 0 when none. */
    fun getLatestSentTime(notificationId: String): Long {
        var cursor: Cursor? = null
        try {
            // Rows are sorted newest first with a limit of one, so only the latest sent time is
            // read.
            cursor = dataAccessor.dbAdapter.query(
                "CAMPAIGNLIST",
                QueryParams(
                    arrayOf("sent_time"),
                    WhereClause("notification_id =? ", arrayOf(notificationId)),
                    "sent_time DESC", 1
                )
            )
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "PushLocalRepository getLatestSentTime() : " }
        } finally {
            cursor?.close()
        }
        // No row and a failed query both give 0.
        return 0L
    }
}
