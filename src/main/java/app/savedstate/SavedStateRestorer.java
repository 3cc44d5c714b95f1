/*
 * Saves state in one of two ways, chosen by the constructor used. The registry form keeps an
 * insertion-ordered set of names and registers itself under a fixed key. It saves that set as a
 * string list. The controller form holds a StateController and always saves an empty bundle.
 */
package app.savedstate;

import activity.StateController;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.GlideUtils;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class SavedStateRestorer implements SavedStateProvider {
    /**
     * Set only by the constructors: 0 for the registry form, 1 for the controller form.
     */
    public final int kind;
    /**
     * A LinkedHashSet when kind is 0, and the StateController when kind is 1.
     */
    public final Object state;

    public SavedStateRestorer(SavedStateRegistry registry) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(registry, "registry");
        this.state = new LinkedHashSet();
        // Registers during construction, so the provider is live in the registry from this point
        // on.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch(this.kind) {
            case 0: {
                Pair[] pairArr0 = new Pair[0];
                Bundle bundle0 = GlideUtils.bundleOf(Arrays.copyOf(pairArr0, 0));
                // The list follows set insertion order, and the set's uniqueness means no
                // duplicate names are saved.
                List list0 = CollectionsKt.toList(((LinkedHashSet)this.state));
                // putStringArrayList needs an ArrayList, so any other list type is copied into
                // one.
                if(!(list0 instanceof ArrayList)) {
                    list0 = new ArrayList(list0);
                }
                bundle0.putStringArrayList("classes_to_restore", ((ArrayList)list0));
                return bundle0;
            }
            default: {
                Bundle bundle1 = new Bundle();
                ((StateController)this.state).getRegistry().getClass();
                return bundle1;
            }
        }
    }

    public SavedStateRestorer(StateController controller) {
        this.kind = 1;
        this.state = controller;
    }
}
