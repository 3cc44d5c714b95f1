// The R8 name InAppDao.kt writes for a table query's parameters, as an alias of the tree's class.
package I4

typealias f_2 = app.storage.QueryParams
