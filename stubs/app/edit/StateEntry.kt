// Stand-in for the listener of WorkManager's ConstraintController.track: sends each new state of the tracker into the tracking flow's channel.
package app.edit

import app.constraint.ConstraintController
import constraints.ConstraintListener
import kotlinx.coroutines.channels.ProducerScope

class StateEntry(@JvmField val owner: ConstraintController, @JvmField val scope: ProducerScope<Any?>?) : ConstraintListener {

    fun onStateChanged(state: Any?) {
        scope?.trySend(state)
    }

    override fun onConstraintChanged(newValue: Any?) {
        onStateChanged(newValue)
    }
}
