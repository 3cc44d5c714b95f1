/*
 * Runs HostResolver operations inside runBlocking. Reads, edits and whole-map reads are function
 * objects, each built with the store, its arguments and a null continuation. The first test covers
 * the default for an absent key, writes, byte-array copies and removal by writing null. The second
 * shows that an edit started inside another edit's callback is refused, and that the store's
 * editing flag is reset afterwards so later edits work.
 */
package app.datastore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.preferences.PrefKey;
import app.preferences.Prefs;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class DataStoreCopyTest {
    /**
     * JUnit creates a new test object for each test method, so each test gets a fresh store.
     */
    private final HostResolver storage = new HostResolver();
    private final PrefKey<Long> time = new PrefKey<>("fire-global");
    private final PrefKey<byte[]> bytes = new PrefKey<>("blob");

    private static Object run(Function2<Object, Object, Object> block) throws InterruptedException {
        // The raw Function2 cast lets a plain Java function object serve as the suspend block
        // runBlocking expects. EmptyCoroutineContext runs it on an event loop in the calling
        // thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) block);
    }

    @Test
    public void valuesAreWrittenReadAndRemovedThroughTheStore() throws Exception {
        // An absent Long key reads as -1L.
        assertEquals(-1L, run(new ReadValue(storage, time, null)));
        // EditValue returns the Prefs as they stand after the edit, with the new value in their
        // map.
        Prefs written = (Prefs) run(new EditValue(storage, time, 5L, null));
        assertEquals(5L, written.map.get(time));
        assertEquals(5L, run(new ReadValue(storage, time, null)));

        byte[] stored = {1, 2, 3};
        // The callback ignores its continuation, and returning null ends the edit.
        run(new DataStoreEdit(storage, (prefs, continuation) -> {
            ((Prefs) prefs).set(bytes, stored);
            return null;
        }, null));
        byte[] read = (byte[]) run(new ReadValue(storage, bytes, null));
        assertArrayEquals(stored, read);
        // The read bytes equal the written ones but are a different array.
        assertNotSame(stored, read);

        // Writing null for time removes that key, leaving only bytes in the map.
        run(new EditValue(storage, time, null, null));
        assertEquals(Collections.singleton(bytes), ((java.util.Map<?, ?>) run(new ReadPreferences(storage, null))).keySet());
    }

    @Test
    public void anEditInsideAnEditIsRefusedAndTheFlagIsClearedAfterwards() throws Exception {
        try {
            // The inner run blocks inside the outer callback. InterruptedException is wrapped
            // because Function2.invoke cannot throw checked exceptions.
            run(new DataStoreEdit(storage, (prefs, continuation) -> {
                try {
                    return run(new DataStoreEdit(storage, (p, c) -> null, null));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }, null));
            fail();
        } catch (IllegalStateException e) {
            // Passing the message as the assertion text shows the actual message if the prefix
            // does not match.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Don't call JavaDataStorage.edit() from within an existing edit() callback."));
        }
        // The flag reads false after the refused edit, and the following edit and read succeed.
        assertEquals(Boolean.FALSE, storage.editing.get());
        run(new EditValue(storage, time, 2L, null));
        assertEquals(2L, run(new ReadValue(storage, time, null)));
    }
}
