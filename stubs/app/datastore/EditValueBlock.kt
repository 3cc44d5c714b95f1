// Stand-in for Firebase JavaDataStorage's put lambda: stores value under key, or removes key when value is null.
package app.datastore

import app.preferences.PrefKey
import app.preferences.Prefs
import kotlin.coroutines.Continuation

class EditValueBlock(@JvmField val key: PrefKey<*>, @JvmField val value: Any?, completion: Continuation<Any?>?) : Function2<Any?, Any?, Any?> {

    override fun invoke(prefs: Any?, continuation: Any?): Any? {
        val mutable = prefs as Prefs
        if (value != null) {
            mutable[key] = value
        } else {
            mutable.remove(key)
        }
        return Unit
    }
}
