/*
 * Looks up one key in the current preferences. invokeSuspend waits for the first value of the data
 * flow, reads key from the snapshot's map and returns the stored value. A stored ByteArray is
 * returned as a copy, and -1L is returned when there is no snapshot or no entry for the key.
 */
package app.datastore

import kotlin.jvm.functions.Function2
import app.flows.Flows
import continuations.SuspendLambda
import app.preferences.PrefKey
import app.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ReadValue(val storage: HostResolver, val key: PrefKey<*>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invoke(data: Any?, continuation: Any?): Any? {
        val scope = data as CoroutineScope?
        return (this.create(continuation as Continuation<Any?>?, scope) as ReadValue).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?> {
        return ReadValue(storage, key, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var obj = result
        if (label == 0) {
            // Set before the call so that a suspended Flows.first resumes into the label 1 path
            // with the snapshot passed in as result.
            label = 1
            val firstFlow = storage.dataStore.delegate.data
            obj = Flows.first(firstFlow, this)

            if (obj === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val prefs = obj as Prefs?
        if (prefs != null) {
            var value = prefs.map[key]
            // Only byte arrays are copied; any other stored value is returned as the same object
            // the map holds.
            if (value is ByteArray) {
                // Hand out a copy so the stored array stays unchanged
                value = value.copyOf(value.size)
            }
            if (value != null) {
                return value
            }
        }

        // The same -1L covers both a null snapshot and a missing or null entry.
        return -1L
    }
}
