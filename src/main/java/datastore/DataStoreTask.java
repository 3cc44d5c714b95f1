/*
 * A flow collector whose kind field picks one of two behaviors for each emitted value. Kind 0
 * treats the target as a data store and refreshes it on every Unit unless the store's state flow
 * holds a TerminalState. Any other kind treats the target as a state tracker. It stores the
 * snapshot, runs a reset if one is pending and dispatches the snapshot's data value with
 * UpdateScope.GENERAL.
 */
package datastore;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import tracking.StateSnapshot;
import tracking.UpdateScope;
import tracking.StateTracker;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class DataStoreTask implements FlowCollector {
    public final int kind;
    public final Object target;

    public DataStoreTask(Object task, int i) {
        this.kind = i;
        this.target = task;
    }

    @Override
    public final Object emit(Object input, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Unit value = (Unit) input;
                DataStoreImpl dataStore = (DataStoreImpl) this.target;
                // Nothing to refresh once the store has reached its terminal state.
                if (dataStore.stateFlow.getValue() instanceof TerminalState) {
                    return Unit.INSTANCE;
                }
                Object result = DataStoreImpl.refreshData(dataStore, true, continuation);
                // Passing the suspension marker up lets the coroutine resume here once the refresh
                // finishes; otherwise the emit completes with Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                StateSnapshot snapshot = (StateSnapshot) input;
                StateTracker tracker = (StateTracker) this.target;
                // getClass throws NullPointerException when the target is null, before any field
                // is written.
                tracker.getClass();
                Intrinsics.checkNotNullParameter(snapshot, "<set-?>");
                tracker.snapshot = snapshot;
                // The flag is cleared before reset runs, so one flag setting causes exactly one
                // reset.
                if (tracker.needsReset) {
                    tracker.needsReset = false;
                    tracker.reset();
                }
                Object dispatched = StateTracker.dispatch(tracker, snapshot.data.value, UpdateScope.GENERAL, continuation);
                // As in kind 0, a suspended dispatch returns the marker and a finished one returns
                // Unit.
                return dispatched == CoroutineSingletons.COROUTINE_SUSPENDED ? dispatched : Unit.INSTANCE;
        }
    }
}
