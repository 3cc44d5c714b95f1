/*
 * Wraps a suspend receiver block as a continuation over the given completion, with no explicit
 * context. resumeStep moves label from 0 to 1 to 2.
 */
package app.coroutine

import callback.Receiver
import continuations.BaseContinuation

// Runs the block on the first resume and hands the result through on the second.
class ReceiverContinuation(
    @JvmField val block: suspend Receiver.() -> Any?,
    completion: Receiver,
    @JvmField val receiver: Receiver
) : BaseContinuation(completion) {

    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun resumeStep(result: Any?): Any? {
        val state = label
        if (state != 0) {
            // A third resume, with label already at 2, is rejected because the block's result has
            // already been handed on.
            if (state != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            com.bumptech.glide.b_2.p0(result)
            return result
        }
        label = 1
        com.bumptech.glide.b_2.p0(result)
        return (block as Function2<Receiver, Any?, Any?>).invoke(receiver, this)
    }
}
