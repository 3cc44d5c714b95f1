package app.inapp.core

/**
 * The in-app campaign a push payload points at (moe_inapp / moe_inapp_cid): its id, whether it is a test, the show delay in seconds and the test flow version.
 */
data class InAppCampaignInfo(
    @JvmField val campaignId: String,
    @JvmField val isTestPayload: Boolean,
    @JvmField val timeDelay: Long,
    @JvmField val version: String
)
