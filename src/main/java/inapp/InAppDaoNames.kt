// The R8 names InAppDao.kt writes in this package: the instance provider, the module manager and the fetch log text.
package inapp

typealias G_2 = InAppInstanceProvider

typealias J = InAppModuleManager

class C_2(private val kind: Int, private val owner: Any, private val data: Any?) : () -> String {
    override fun invoke(): String = "InApp_InAppDao fetchInAppCampaign() : fetched payload: $data"
}
