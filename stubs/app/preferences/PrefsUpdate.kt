// Stand-in for AndroidX DataStore's edit transform: gives task a mutable copy of the preferences and returns that copy.
package app.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PrefsUpdate(@JvmField val task: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(prefs: Any?, continuation: Any?): Any? {
        val copy = Prefs(LinkedHashMap((prefs as Prefs).map))
        val run: suspend () -> Any? = {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> task.invoke(copy, c) }
            copy
        }
        return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
