// Stand-in for Firebase components' LazySet: the values of a set of providers, read once they are all known.
package app.dispatch;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyValueSet {
    /** Null until the set is first read; then the providers' values. */
    public volatile Set values;
    public volatile Set pendingProviders = Collections.newSetFromMap(new ConcurrentHashMap());
}
