// Stand-in for kotlinx.coroutines' ProducerScope.awaitClose called with an explicit continuation, as app.edit.EditLambda calls it.
package app.tracking

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object PushPayloadUtils {

    /** Suspends until scope's channel closes, then runs block; gives COROUTINE_SUSPENDED or Unit. */
    @JvmStatic
    fun awaitClose(scope: ProducerScope<Any?>?, block: Function0<*>, continuation: Continuation<Any?>): Any? {
        val wait: suspend () -> Any? = {
            scope!!.awaitClose { block.invoke() }
            Unit
        }
        return wait.startCoroutineUninterceptedOrReturn(continuation)
    }
}
