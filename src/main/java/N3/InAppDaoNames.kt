package N3

/**
 * Log texts of the campaign chosen to show, under the R8 name InAppDao.kt writes.
 */
class l_2(private val kind: Int, private val evaluator: Any, private val campaign: Any?) : () -> String {
    override fun invoke(): String {
        // A captured Kotlin var arrives as a Ref.ObjectRef, whose element is the campaign. A null
        // element falls back to printing the ref itself.
        val chosen = (campaign as? kotlin.jvm.internal.Ref.ObjectRef<*>)?.element ?: campaign
        return "InApp_InAppDao selectCampaignToShow() : " + when (kind) {
            25 -> "campaign passed every check: $chosen"
            else -> "selected campaign: $chosen"
        }
    }
}
