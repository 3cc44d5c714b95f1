package N4

/**
 * Log texts of the instance database's writes that InAppDao.kt reports under the R8 name N4.a_2.
 */
class a_2(private val adapter: Any, private val kind: Int) : () -> String {
    /**
     * Kinds 3 and 4 name the failing write. Any other kind gets the generic text.
     */
    override fun invoke(): String = "Core_DbAdapter " + when (kind) {
        3 -> "update() : failed to update the rows"
        4 -> "delete() : failed to delete the rows"
        else -> "write failed"
    }
}
