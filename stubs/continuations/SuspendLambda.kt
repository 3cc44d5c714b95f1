// Stand-in for Kotlin's internal SuspendLambda: a suspend lambda of some arity whose steps are invokeSuspend and whose create(completion, scope) makes a fresh copy, as the copies in app.datastore and app.edit extend it.
package continuations

import kotlin.coroutines.Continuation

abstract class SuspendLambda(@JvmField val arity: Int, completion: Continuation<Any?>?) : BaseContinuation(completion) {

    abstract fun create(completion: Continuation<Any?>?, scope: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeStep(result: Any?): Any? = invokeSuspend(result)
}
