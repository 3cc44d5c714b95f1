// Stand-in for Kotlin's internal BaseContinuationImpl: resumeWith runs one resumeStep with the resumed value and hands its outcome to the completion unless the step suspended; a failed resume goes to the completion as it is.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {

    /** One step of the state machine. */
    abstract fun resumeStep(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Kotlin's BaseContinuationImpl hands a failure to invokeSuspend; this stub skips the
        // step.
        val outcome: Result<Any?> = if (result.isFailure) {
            result
        } else {
            try {
                val value = resumeStep(result.getOrNull())
                if (value === COROUTINE_SUSPENDED) {
                    return
                }
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
        completion?.resumeWith(outcome)
    }
}
