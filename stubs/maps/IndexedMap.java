// Stand-in for the array map keeping animations' delayed start times.
package maps;

import java.util.HashMap;

public class IndexedMap extends HashMap<Object, Object> {
}
