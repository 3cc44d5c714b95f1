// The R8 name InAppDao.kt writes for a custom device attribute row, as an alias of the tree's class.
package k4

typealias e_2 = app.entities.DeviceAttributeEntity
