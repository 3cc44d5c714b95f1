// Stand-in for AndroidX savedstate's Recreator (kind 0): once the owner is created it stops observing; recreating the classes kept under "androidx.savedstate.Restarter" is left to the library.
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class OwnerObserver implements LifecycleEventObserver {
    public final LifecycleOwner owner;
    public final int kind;

    public OwnerObserver(LifecycleOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw new AssertionError("Next event must be ON_CREATE");
        }
        source.getLifecycle().removeObserver(this);
    }
}
