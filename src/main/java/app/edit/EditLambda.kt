/*
 * Registers a channel producer as a listener on the owner's storage and keeps it attached until
 * the channel closes. Under session.lock, the new StateEntry is added to the pending set. When it
 * is the first entry, the session computes its initial state, logs it and is started. Each newly
 * added entry is sent the current state right away. The coroutine then suspends in awaitClose,
 * passing a ConditionMessageSupplier built for this owner and entry.
 */
package app.edit

import app.core.support.ConditionMessageSupplier
import app.constraint.ConstraintController as ConditionController
import kotlinx.coroutines.channels.ProducerScope
import kotlin.jvm.functions.Function2
import continuations.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.trackers.HostSessionTag
import app.tracking.PushPayloadUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import work.LogManager

class EditLambda(val owner: ConditionController, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0
    /**
     * Holds the producer scope given to create; invokeSuspend reads it only on the first call.
     */
    var receiver: CoroutineScope? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        val t = o as ProducerScope<Any?>?
        return (this.create(o1 as Continuation<Any?>?, t) as EditLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, o: Any?): Continuation<Any?> {
        val function = EditLambda(owner, completion)
        function.receiver = o as CoroutineScope?
        return function
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
            }
        } else {
            val scope = receiver as ProducerScope<Any?>?
            val entry = StateEntry(owner, scope)
            val session = owner.storage
            synchronized(session.lock) {
                val pending = session.pending
                // If add returns false for a duplicate entry, that entry neither starts tracking
                // nor receives the current state.
                if (pending.add(entry)) {
                    // The first listener starts the tracking
                    if (pending.size == 1) {
                        session.state = session.computeState()
                        LogManager.get().debug(HostSessionTag.TAG, "${session.javaClass.simpleName}: initial state = ${session.state}")
                        session.start()
                    }
                    // Sent while the lock is held, so no other registration can change the pending
                    // set between the add and this first delivery.
                    entry.onStateChanged(session.state)
                }
            }
            val task = ConditionMessageSupplier(2, owner, entry)
            label = 1
            // Suspends until the channel is closed
            if (PushPayloadUtils.awaitClose(scope, task, this) === suspended) {
                return suspended
            }
        }
        // Unit is returned both when awaitClose finishes without suspending and when the resumed
        // call arrives with label 1.
        return Unit
    }
}
