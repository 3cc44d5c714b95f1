/*
 * Drives a saved-state owner through restore and save. performRestore must run once, before the
 * owner's lifecycle reaches STARTED. It attaches the owner if needed and stores the nested bundle
 * from the saved state. performSave merges those restored entries with fresh output from every
 * registered provider and writes the result back under the same key. The owner holder's fields
 * carry the state shared between the two calls.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.GlideUtils;

import push.util.PushPayloadUtils;

import savedstate.impl.SavedStateOwnerHolder;

import kotlin.Pair;

import java.util.Arrays;
import java.util.Map;

public final class SavedStateController {
    public final SavedStateOwnerHolder owner;
    public final SavedStateRegistry registry;

    public SavedStateController(SavedStateOwnerHolder owner) {
        this.owner = owner;
        // The registry is built from the same owner holder that restore and save act on.
        this.registry = new SavedStateRegistry(owner);
    }

    public final void performRestore(Bundle savedState) {
        SavedStateOwnerHolder savedStateOwnerHolder0 = this.owner;
        // Attaching happens before the lifecycle and restore checks, so it runs even if one of
        // those checks then throws.
        if(!savedStateOwnerHolder0.attached) {
            savedStateOwnerHolder0.attach();
        }
        LifecycleOwner lifecycleOwner0 = savedStateOwnerHolder0.lifecycleOwner;
        // Throws for STARTED or any later state. Only states ordered before STARTED pass.
        if(((LifecycleRegistry)lifecycleOwner0.getLifecycle()).state.compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException("performRestore cannot be called when owner is " + ((LifecycleRegistry)lifecycleOwner0.getLifecycle()).state);
        }
        if(savedStateOwnerHolder0.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle, or one without the key, leaves restoredState null. restored is still set
        // to true, so a second call always throws.
        savedStateOwnerHolder0.restoredState = savedState == null || !savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? null : PushPayloadUtils.getBundle(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key");
        savedStateOwnerHolder0.restored = true;
    }

    public final void performSave(Bundle outBundle) {
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        SavedStateOwnerHolder savedStateOwnerHolder0 = this.owner;
        // Starts from an empty bundle, so the output holds only what is merged in below.
        Bundle bundle2 = GlideUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle0 = savedStateOwnerHolder0.restoredState;
        if(bundle0 != null) {
            // Entries restored earlier are kept. A provider using the same key overwrites its
            // entry below.
            bundle2.putAll(bundle0);
        }
        // The provider map is iterated under the holder's lock, the same object the holder exposes
        // for guarding it.
        synchronized(savedStateOwnerHolder0.lock) {
            for(Object object1: savedStateOwnerHolder0.providers.entrySet()) {
                String s = (String)((Map.Entry)object1).getKey();
                Bundle bundle1 = ((SavedStateProvider)((Map.Entry)object1).getValue()).saveState();
                Intrinsics.checkNotNullParameter(s, "key");
                bundle2.putBundle(s, bundle1);
            }
        }
        // Nothing is written when both the restored state and every provider are empty, so
        // outBundle gets no key at all in that case.
        if(!bundle2.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
        }
    }
}
