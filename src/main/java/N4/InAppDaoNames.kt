// The R8 names InAppDao.kt writes for the instance database and its open helper, as aliases of the tree's classes.
package N4

typealias f_2 = app.database.InteractionsDatabase

typealias e_2 = android.database.sqlite.SQLiteOpenHelper
