// The R8 name InAppDao.kt writes for a selection with its arguments, as an alias of the tree's class.
package T0

typealias l_2 = app.common.WhereClause
