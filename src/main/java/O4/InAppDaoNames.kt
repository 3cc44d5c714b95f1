// The R8 name InAppDao.kt writes for the table columns: e is the custom device-attribute projection.
package O4

object a_2 {
    @JvmField
    val e: Array<String> = app.database2.DatabaseColumns.eventColumns
}
