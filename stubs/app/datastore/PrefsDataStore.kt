// Stand-in for AndroidX DataStore's PreferenceDataStore: preferences held in memory behind delegate, changed one edit at a time.
package app.datastore

import androidx.datastore.core.DataStore
import app.preferences.Prefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PrefsDataStore(@JvmField val delegate: DataStore<Prefs> = MemoryStore()) {

    /** Runs transform (prefs, continuation) -> new prefs as one update; gives the new prefs or COROUTINE_SUSPENDED. */
    fun edit(transform: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
        val update: suspend () -> Any? = {
            delegate.updateData { prefs ->
                suspendCoroutineUninterceptedOrReturn<Any?> { c -> transform.invoke(prefs, c) } as Prefs
            }
        }
        return update.startCoroutineUninterceptedOrReturn(continuation)
    }

    class MemoryStore : DataStore<Prefs> {
        private val state = MutableStateFlow(Prefs())
        private val mutex = Mutex()

        override val data: Flow<Prefs>
            get() = state

        override suspend fun updateData(transform: suspend (t: Prefs) -> Prefs): Prefs = mutex.withLock {
            val next = transform(state.value)
            state.value = next
            next
        }
    }
}
