/*
 * Takes a snapshot of all stored preferences by waiting for the first value emitted by the data
 * flow of storage.dataStore.delegate, then returns that snapshot as a map.
 */
package app.datastore

import kotlin.jvm.functions.Function2
import app.flows.Flows
import continuations.SuspendLambda
import app.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ReadPreferences(val storage: HostResolver, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invoke(data: Any?, continuation: Any?): Any? {
        val scope = data as CoroutineScope?
        return (this.create(continuation as Continuation<Any?>?, scope) as ReadPreferences).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?> {
        return ReadPreferences(storage, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        if (label == 0) {
            // label is set to 1 before Flows.first is called, so a resumed call skips straight to
            // the conversion below with the emitted snapshot as result.
            label = 1
            val firstFlow = storage.dataStore.delegate.data
            value = Flows.first(firstFlow, this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // A null snapshot yields an empty map rather than null, so a caller always receives a map,
        // possibly with no entries.
        val prefs = value as Prefs?
        if (prefs != null) {
            return prefs.asMap()
        } else {
            return emptyMap<Any?, Any?>()
        }
    }
}
