// Stand-in for kotlinx.coroutines' Flow.first called with an explicit continuation, as the app.datastore readers call it.
package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object Flows {

    /** The first value of flow, or COROUTINE_SUSPENDED until it arrives through continuation. */
    @JvmStatic
    fun first(flow: Flow<*>, continuation: Continuation<Any?>): Any? {
        val read: suspend () -> Any? = { flow.first() }
        return read.startCoroutineUninterceptedOrReturn(continuation)
    }
}
