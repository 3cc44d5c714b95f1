// Stand-in for Firebase Sessions' SharedSessionRepositoryImpl (the local session data, a pending reset, and notifySubscribers as dispatch), as datastore.DataStoreTask kind 1, its session-data collector, drives it.
package tracking;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class StateTracker {
    public StateSnapshot snapshot;
    public boolean needsReset;
    public final List<Object> dispatched = new ArrayList<>();

    public void reset() {
        dispatched.clear();
    }

    public static Object dispatch(StateTracker tracker, Object data, UpdateScope scope, Continuation continuation) {
        tracker.dispatched.add(data);
        return Unit.INSTANCE;
    }
}
