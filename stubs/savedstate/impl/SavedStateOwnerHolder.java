// Stand-in for AndroidX savedstate's SavedStateRegistryImpl (owner, providers, restored bundle), as app.savedstate.SavedStateController reads it.
package savedstate.impl;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateOwnerHolder {
    public final LifecycleOwner lifecycleOwner;
    public final Object lock = new Object();
    public final Map<String, Object> providers = new LinkedHashMap<>();
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateOwnerHolder(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Only sets the attached flag, unlike AndroidX, which also checks the lifecycle state, rejects
     * a second attach, and adds a lifecycle observer.
     */
    public void attach() {
        attached = true;
    }
}
