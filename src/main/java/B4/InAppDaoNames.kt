package B4

/**
 * Log text of the delivery failure raised for a shown campaign, under the R8 name InAppDao.kt writes.
 */
class g_2(private val campaignId: String, private val kind: Int, private val higherPriorityIds: Any?) : () -> String {
    /**
     * When no higher-priority ids are passed, the text ends in "null".
     */
    override fun invoke(): String =
        "InApp_DeliveryLogger logPriorityStageFailure() : campaign $campaignId is on screen, higher priority campaigns: $higherPriorityIds"
}
