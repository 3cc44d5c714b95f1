// Stand-in for AndroidX collection's ArrayMap, as app.push.NotificationBuilderParams (variant 2) creates it.
package collect;

import java.util.HashMap;

public class ArrayBackedMap<K, V> extends HashMap<K, V> {
    public ArrayBackedMap(int capacity) {
        super(Math.max(capacity, 1));
    }
}
