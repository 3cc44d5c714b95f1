// Stand-in for Kotlin's internal ContinuationImpl with an explicit context, as app.coroutine.ContextReceiverContinuation extends it.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class ContextContinuation(
    completion: Continuation<Any?>?,
    private val explicitContext: CoroutineContext
) : BaseContinuation(completion) {

    override val context: CoroutineContext
        get() = explicitContext
}
