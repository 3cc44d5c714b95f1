/*
 * Holds two insertion-ordered id sets and a cache manager as mutable state shared through one
 * instance.
 */
package app.core;

import modules.ModuleCacheManager;

import java.util.LinkedHashSet;

public final class CoreSyncState {

    public final LinkedHashSet trackedIds = new LinkedHashSet<>();

    public final LinkedHashSet pendingIds = new LinkedHashSet<>();

    public final ModuleCacheManager cache = new ModuleCacheManager();
}
