// Stand-in for kotlinx-coroutines' StateFlowImpl as far as its state slot: the value (NULL stands in for null) and compare-and-set on it.
package stateflow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");

    private volatile Object _state;

    public StateHolder(Object initialState) {
        this._state = initialState;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return STATE.compareAndSet(this, expect, update);
    }
}
