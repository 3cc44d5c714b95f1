/*
 * Builds log texts on demand: each class is a no-argument function, and its text is formed when
 * invoke is called, not when the object is made. Where a class holds a kind, invoke uses it to
 * choose the wording.
 */
package D5

/**
 * Log texts of the campaign choice and the campaign fetch, under the R8 names InAppDao.kt writes.
 */
class a_2(private val owner: Any, private val campaign: Any, private val detail: Any?, private val kind: Int) : () -> String {
    /**
     * Only kind 15 gives the priority-stage text; every other kind gives the selectCampaignToShow
     * failure, with detail as the error.
     */
    override fun invoke(): String = when (kind) {
        15 -> "InApp_DeliveryLogger logPriorityStageFailure() : campaign: $campaign, higher priority campaigns: $detail"
        else -> "InApp_InAppDao selectCampaignToShow() : campaign $campaign failed with $detail"
    }
}

class k_2(private val repository: Any, private val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_InAppRepository fetchCampaignPayload() : " + when (kind) {
        // Kind 16 is the fetching line; any other kind reads as the failure.
        16 -> "fetching the campaign"
        else -> "failed to fetch the campaign"
    }
}

class l_2(private val position: Any?, private val processing: Boolean, private val kind: Int) : () -> String {
    /**
     * Kind is not read here; a null position prints as "null".
     */
    override fun invoke(): String = "InApp_InAppModuleManager isNudgePositionProcessing() : position: $position, processing: $processing"
}
