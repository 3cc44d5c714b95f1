/*
 * Runs one preferences edit as a resumable coroutine step. invoke builds a fresh copy bound to the
 * new continuation and starts it. invokeSuspend wraps the caller's block in EditBlock and
 * PrefsUpdate and hands it to storage.dataStore.edit. The shared storage.editing flag blocks
 * nested edits: it is checked and then set before the edit starts, stays set while the edit is
 * suspended, and is cleared when the result is returned or when any step throws.
 */
package app.datastore

import kotlin.jvm.functions.Function2
import continuations.SuspendLambda
import app.preferences.Prefs
import app.preferences.PrefsUpdate
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DataStoreEdit(val storage: HostResolver, val block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * label records the resume point: 0 before the edit is started and 1 once dataStore.edit has
     * been called; any other value is rejected below.
     */
    var label = 0

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val receiver = scope as CoroutineScope?
        return (this.create(continuation as Continuation<Any?>?, receiver) as DataStoreEdit).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?> {
        return DataStoreEdit(storage, block, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var value = result

        when (label) {
            0 -> {
                // 1. Reentrancy Check
                if (storage.editing.get() == true) {
                    // Thrown before the flag is touched, so the outer edit still owns the flag and
                    // clears it itself when it finishes.
                    throw IllegalStateException(
                        """
                        Don't call JavaDataStorage.edit() from within an existing edit() callback.
                        This causes deadlocks, and is generally indicative of a code smell.
                        Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. 
                        """.trimIndent()
                    )
                }

                // 2. Mark as editing
                storage.editing.set(true)

                try {
                    // 3. Execute the DataStore update
                    label = 1
                    // label is set to 1 before this call and this is passed as the continuation. A
                    // suspended edit therefore resumes invokeSuspend in branch 1, with the edit's
                    // result arriving as result.
                    value = storage.dataStore.edit(PrefsUpdate(EditBlock(block, null), null), this)

                    if (value === suspended) {
                        // The flag stays set until the resumed call finishes
                        return suspended
                    }
                } catch (e: Throwable) {
                    storage.editing.set(false)
                    throw e
                }
            }

            1 -> {
                // Resume state: reached after dataStore.edit has completed.
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // 4. Reset the flag once the update is done
        val prefs = try {
            // The cast sits inside try so that a non-Prefs result still clears the flag before the
            // exception escapes; otherwise later edits would keep failing the reentrancy check.
            value as Prefs?
        } catch (e: Throwable) {
            storage.editing.set(false)
            throw e
        }
        storage.editing.set(false)
        return prefs
    }
}
