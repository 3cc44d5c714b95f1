package app.request

/**
 * Outcome of sending one report batch.
 */
class ReportSyncResult(
    @JvmField val message: String = "",
    @JvmField val code: Int = 200,
    @JvmField val isSuccess: Boolean = true
) {
    /**
     * Built with no arguments, a result reads as a success with code 200 and an empty message.
     */
    override fun toString(): String = "ReportSyncResult(message=$message, code=$code, isSuccess=$isSuccess)"
}
