package b6

import android.content.Context
import android.database.Cursor
import app.model.SdkInstance
import app.push.model.CampaignPayload

/**
 * The R8 names InAppDao.kt writes for the stored push campaigns: the payload reader and its log texts.
 *
 * Reads a stored push campaign (column campaign_payload, JSON) back into a payload.
 */
class e_2(private val context: Context, private val sdkInstance: SdkInstance, @Suppress("UNUSED_PARAMETER") kind: Int) {
    /**
     * Column 0 of the cursor must be campaign_payload. Gives null when the stored text does not
     * convert to a bundle.
     */
    fun g(cursor: Cursor): CampaignPayload? {
        val bundle = work.NotificationUtils.jsonToBundle(cursor.getString(0)) ?: return null
        return app.notify.handler.PushHandler(sdkInstance, 4).parsePushPayload(bundle)
    }
}

class b_2(private val owner: Any, private val kind: Int) : () -> String {
    /**
     * A kind without its own text still logs "query failed".
     */
    override fun invoke(): String = "PushBase_LocalRepository " + when (kind) {
        7 -> "getRepostCampaignCursor() : failed to query the stored campaign"
        8 -> "hasMessageCampaign() : failed to query the inbox"
        10 -> "getRepostCampaign() : failed to read the stored campaign"
        14 -> "hasRepostCampaign() : failed to query the stored campaigns"
        else -> "query failed"
    }
}

class c_2(private val owner: Any, private val campaignId: String, private val kind: Int) : () -> String {
    /**
     * Kind 0 names the cursor query. Every other kind names the campaign read.
     */
    override fun invoke(): String = "PushBase_LocalRepository " + when (kind) {
        0 -> "getRepostCampaignCursor() : campaign id: $campaignId"
        else -> "getRepostCampaign() : campaign id: $campaignId"
    }
}
