// Stand-in for AndroidX collection's SimpleArrayMap, as the dependency graph in app.push.NotificationBuilderParams keeps a node's edges in it.
package collect;

import java.util.HashMap;

public class SimpleKeyMap<K, V> extends HashMap<K, V> {
    public SimpleKeyMap(int capacity) {
        super(Math.max(capacity, 1));
    }
}
