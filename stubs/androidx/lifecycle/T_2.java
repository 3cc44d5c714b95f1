// Stand-in for the R8-renamed AndroidX SavedStateViewModelFactory (androidx.lifecycle.T_2): its lifecycle d and saved-state registry e.
package androidx.lifecycle;

import app.savedstate.SavedStateRegistry;

public class T_2 {
    public Lifecycle d;
    public SavedStateRegistry e;
}
