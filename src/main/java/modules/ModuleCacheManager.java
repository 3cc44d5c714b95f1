package modules;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The core sync state's cache per module: a value kept for each SDK module by app.core.CoreSyncState.
 */
public final class ModuleCacheManager {
    public final Map<Module, Object> entries = new LinkedHashMap<Module, Object>();

    /**
     * Synchronized on this instance; a module with no entry gives null.
     */
    public synchronized Object get(Module module) {
        return entries.get(module);
    }

    public synchronized void put(Module module, Object value) {
        entries.put(module, value);
    }
}
