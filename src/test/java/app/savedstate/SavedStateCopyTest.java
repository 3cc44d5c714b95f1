/*
 * Robolectric tests that run SavedStateController through a restore and a save and check the
 * Bundle it writes under KEY. The first test restores a Bundle with one plain entry and an empty
 * Restarter entry while a SavedStateRestorer shares the controller's registry. It then expects a
 * second restore to be refused, and the save to carry both the plain entry and the restorer's
 * class names. The second test covers a null restore, an empty save, and a restore that is refused
 * once the owner has reached STARTED.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import savedstate.impl.SavedStateOwnerHolder;

@RunWith(RobolectricTestRunner.class)
public class SavedStateCopyTest {
    /**
     * Both the restore input and the save output nest the registry's whole Bundle under this one
     * key.
     */
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    /**
     * LifecycleRegistry starts in INITIALIZED, so restoring is allowed until a test fires ON_START
     * on the exposed registry.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void restoredStateIsSavedAgainWithTheProvidersState() {
        SavedStateController controller = new SavedStateController(new SavedStateOwnerHolder(new Owner()));
        // The restorer is built on the controller's registry before the restore, so its class
        // names go into the save under the Restarter key.
        SavedStateRestorer restarter = new SavedStateRestorer(controller.registry);
        ((LinkedHashSet<String>) restarter.state).addAll(Arrays.asList("a.B", "c.D", "a.B"));

        Bundle old = new Bundle();
        old.putInt("x", 1);
        Bundle restored = new Bundle();
        restored.putBundle("old", old);
        restored.putBundle("androidx.savedstate.Restarter", new Bundle());
        Bundle saved = new Bundle();
        saved.putBundle(KEY, restored);
        controller.performRestore(saved);
        try {
            // The same Bundle given a second time must throw, because the registry accepts only
            // one restore.
            controller.performRestore(saved);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("SavedStateRegistry was already restored.", e.getMessage());
        }

        Bundle out = new Bundle();
        controller.performSave(out);
        Bundle state = out.getBundle(KEY);
        // No provider claims the old entry, yet it comes back intact, so restored data that
        // nothing consumed survives the next save.
        assertEquals(1, state.getBundle("old").getInt("x"));
        assertEquals(Arrays.asList("a.B", "c.D"), state.getBundle("androidx.savedstate.Restarter").getStringArrayList("classes_to_restore"));
    }

    @Test
    public void restoreIsRefusedOnceTheOwnerStartedAndNothingIsSavedWhenEmpty() {
        Owner owner = new Owner();
        SavedStateOwnerHolder holder = new SavedStateOwnerHolder(owner);
        SavedStateController controller = new SavedStateController(holder);
        // A null Bundle still marks the holder as restored, but it leaves the restored state null.
        controller.performRestore(null);
        assertTrue(holder.restored);
        assertNull(holder.restoredState);
        Bundle out = new Bundle();
        controller.performSave(out);
        // With nothing restored and no providers, the save writes no KEY entry at all.
        assertTrue(out.isEmpty());

        // Once the shared owner is STARTED, a fresh controller on it refuses to restore even an
        // empty Bundle.
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        try {
            new SavedStateController(new SavedStateOwnerHolder(owner)).performRestore(new Bundle());
            fail();
        } catch (IllegalStateException e) {
            assertEquals("performRestore cannot be called when owner is STARTED", e.getMessage());
        }
    }
}
