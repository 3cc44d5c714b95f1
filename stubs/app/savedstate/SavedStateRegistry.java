// Stand-in for AndroidX savedstate's SavedStateRegistry (providers by key, kept in the owner holder), as app.savedstate calls it.
package app.savedstate;

import savedstate.impl.SavedStateOwnerHolder;

public class SavedStateRegistry {
    public final SavedStateOwnerHolder holder;

    public SavedStateRegistry(SavedStateOwnerHolder holder) {
        this.holder = holder;
    }

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        synchronized (holder.lock) {
            if (holder.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            holder.providers.put(key, provider);
        }
    }
}
