// Stand-in for the crash reporter's custom keys.
package metadata;

import java.util.HashMap;
import java.util.Map;

public class KeysMap {
    private final Map keys = new HashMap();

    public Map getKeys() {
        return new HashMap(keys);
    }
}
