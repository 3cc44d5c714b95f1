// Stand-in for Firebase's JavaDataStorage: the preferences data store and the per-thread flag that marks an edit in progress.
package app.datastore

class HostResolver(@JvmField val dataStore: PrefsDataStore = PrefsDataStore()) {

    @JvmField
    val editing = ThreadLocal<Boolean>()
}
