package inapp

/**
 * The log text of the campaign fetch, under the R8 name InAppDao.kt writes.
 */
class C_2(private val kind: Int, private val owner: Any, private val data: Any?) : () -> String {
    /**
     * kind and owner are not read. A null data prints as "null".
     */
    override fun invoke(): String = "InApp_InAppDao fetchInAppCampaign() : fetched payload: $data"
}
