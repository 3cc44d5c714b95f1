/*
 * A two-step state machine driven by resumeStep. The first call starts the receiver block and
 * passes this object as its continuation, so a block that suspends later resumes here. The second
 * call returns the resumed value, and any further call throws.
 */
package app.coroutine

import callback.Receiver
import continuations.ContextContinuation
import kotlin.coroutines.CoroutineContext

// Same as ReceiverContinuation, but carries an explicit context.
class ContextReceiverContinuation(
    completion: Receiver,
    context: CoroutineContext,
    @JvmField val block: suspend Receiver.() -> Any?,
    @JvmField val receiver: Receiver
) : ContextContinuation(completion, context) {

    /**
     * 0 before the block starts, 1 while it runs or is suspended, 2 once finished.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun resumeStep(result: Any?): Any? {
        val state = label
        if (state != 0) {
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
