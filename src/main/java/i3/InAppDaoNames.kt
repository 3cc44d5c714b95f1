// The R8 name InAppDao.kt writes for an event's attribute set, as an alias of the tree's class.
package i3

typealias c_2 = analytics.AttributeBundle
