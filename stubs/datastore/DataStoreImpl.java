// Stand-in for AndroidX DataStore's internal DataStoreImpl (its state flow and refresh step), as the datastore package calls it.
package datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class DataStoreImpl {
    /** The store's current state; a TerminalState once the store is closed. */
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(null);
    public int refreshCount;

    /** Re-reads the data; the stand-in only counts the refreshes. */
    public static Object refreshData(DataStoreImpl store, boolean requireLock, Continuation continuation) {
        store.refreshCount++;
        return Unit.INSTANCE;
    }

    /** Re-enters a suspended operation when its continuation resumes. */
    public Object resumeOperation(DataStoreContinuation continuation) {
        return continuation.result;
    }
}
