/*
 * Exercises DataStoreTask as a flow collector in two modes chosen by its int argument, plus
 * DataStoreElement's nesting check. Mode 0 re-reads a DataStoreImpl once per emitted signal until
 * the store's state is terminal. Mode 1 stores each StateSnapshot on a StateTracker and, after a
 * pending reset has cleared earlier output, dispatches each snapshot's data.
 */
package datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

import tracking.StateSnapshot;
import tracking.StateTracker;

public class DataStoreCollectorsCopyTest {
    private static void collect(FlowCollector collector, Object... values) throws InterruptedException {
        // The lambda collects flowOf(values) into the collector, and runBlocking runs it to
        // completion before collect returns. The raw cast fits runBlocking's two-argument block,
        // whose first argument is the coroutine scope.
        Function2<Object, Continuation<Object>, Object> block = (scope, continuation) -> FlowKt.flowOf(values).collect(collector, continuation);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    @Test
    public void eachUpdateSignalRereadsTheStoreUntilItIsClosed() throws Exception {
        DataStoreImpl store = new DataStoreImpl();
        // Two Unit signals give two refreshes.
        collect(new DataStoreTask(store, 0), Unit.INSTANCE, Unit.INSTANCE);
        assertEquals(2, store.refreshCount);

        // A TerminalState closes the store, so a further signal leaves the count at 2.
        store.stateFlow.setValue(new TerminalState(null));
        collect(new DataStoreTask(store, 0), Unit.INSTANCE);
        assertEquals(2, store.refreshCount);
    }

    @Test
    public void eachSnapshotIsKeptAndItsDataDispatchedAfterAPendingReset() throws Exception {
        StateTracker tracker = new StateTracker();
        // A stale entry and a pending reset stand for state left by earlier use; afterwards, only
        // a and b remain, and the reset flag is cleared.
        tracker.dispatched.add("stale");
        tracker.needsReset = true;
        StateSnapshot last = new StateSnapshot("b");
        collect(new DataStoreTask(tracker, 1), new StateSnapshot("a"), last);
        assertEquals(Arrays.asList("a", "b"), tracker.dispatched);
        assertSame(last, tracker.snapshot);
        assertFalse(tracker.needsReset);
    }

    @Test
    public void anUpdateInsideAnUpdateOfTheSameStoreIsRejected() {
        DataStoreImpl outerStore = new DataStoreImpl();
        DataStoreImpl innerStore = new DataStoreImpl();
        DataStoreElement outer = new DataStoreElement(null, outerStore);
        DataStoreElement inner = new DataStoreElement(outer, innerStore);
        // A store unrelated to either element passes, while outerStore, held only by inner's
        // parent element, is rejected, so the check looks past the element's own store.
        inner.checkNotNested(new DataStoreImpl());
        try {
            inner.checkNotNested(outerStore);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(true, expected.getMessage().startsWith("Calling updateData inside updateData"));
        }
    }
}
