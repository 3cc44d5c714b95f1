/*
 * Writes a single key through storage.dataStore.edit as a two-step coroutine. invoke creates a new
 * instance for the given continuation and runs it. The first invokeSuspend call submits an
 * EditValueBlock built from key and timestamp. If the edit finishes at once, its result is
 * returned directly; otherwise the resumed call (label 1) returns the value it was resumed with.
 */
package app.datastore

import kotlin.jvm.functions.Function2
import continuations.SuspendLambda
import app.preferences.PrefKey
import app.preferences.PrefsUpdate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EditValue(val storage: HostResolver, val key: PrefKey<*>, val timestamp: Long?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invoke(prefs: Any?, continuation: Any?): Any? {
        val scope = prefs as CoroutineScope?
        return (this.create(continuation as Continuation<Any?>?, scope) as EditValue).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?> {
        return EditValue(storage, key, timestamp, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (this.label == 0) {
            val task = EditValueBlock(key, timestamp, null)
            label = 1

            val editResult = storage.dataStore.edit(PrefsUpdate(task, null), this)

            if (editResult === suspended) {
                return suspended
            }
            return editResult

        } else if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return result
    }
}
