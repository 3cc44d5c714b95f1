package x5

import app.models.TriggerRequestMeta
import campaign.Campaign

/**
 * The R8 name InAppDao.kt writes for a campaign payload request: the campaign, the screen and contexts, the trigger and the device.
 */
class b_2(
    @JvmField val baseRequest: Any?,
    @JvmField val campaignId: String,
    @JvmField val screenName: String,
    @JvmField val contexts: Set<String>?,
    @JvmField val triggerMeta: TriggerRequestMeta?,
    @JvmField val campaign: Campaign,
    @JvmField val deviceType: Any?,
    @JvmField val testInAppMeta: Any?
) {
    /**
     * Only four of the eight fields are printed. baseRequest, campaign, deviceType and
     * testInAppMeta are left out of the text.
     */
    override fun toString(): String = "CampaignRequest(campaignId=$campaignId, screenName=$screenName, contexts=$contexts, triggerMeta=$triggerMeta)"
}
