// Stand-in for the library cache a merged provider passes to ViewDispatcher.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public class PayloadCache {
    public final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
