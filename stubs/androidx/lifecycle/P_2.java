// Stand-in for the R8-renamed AndroidX LegacySavedStateHandleController (androidx.lifecycle.P_2): the view-model key d of the creation extras, and a(), which re-attaches a view model's not yet attached SavedStateHandleController; the ViewModel stand-in carries no such controller (nothing here creates one), so a() has nothing to attach and does nothing.
package androidx.lifecycle;

import app.savedstate.SavedStateRegistry;

public final class P_2 {
    public static final Object d = new Object();

    private P_2() {
    }

    public static void a(ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
    }
}
