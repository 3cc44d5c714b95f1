package app.push.model

/**
 * The time the backend sent a push campaign (epoch ms, -1 when absent) and all the timestamps of moe_cid_attr.
 */
class CampaignTimestamp(
    @JvmField val sentTime: Long,
    @JvmField val timestamps: Map<String, String>
) {
    /**
     * The timestamps map prints in full, next to the sent time.
     */
    override fun toString(): String = "CampaignTimestamp(sentTime=$sentTime, timestamps=$timestamps)"
}
