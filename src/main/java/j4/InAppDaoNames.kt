// The R8 name InAppDao.kt writes for an instance's storage (preferences and database), as an alias of the tree's class.
package j4

typealias a_2 = storage.PreferenceStorage
