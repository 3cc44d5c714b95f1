// Stand-in for the R8-renamed AndroidX DataStore MutablePreferences (Z.b_2): a() the values by key, c() removes a key, d() sets one.
package Z;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    private final Map<e_2, Object> values = new LinkedHashMap<e_2, Object>();

    public Map a() {
        return new LinkedHashMap<e_2, Object>(values);
    }

    public void c(e_2 key) {
        values.remove(key);
    }

    public void d(e_2 key, Object value) {
        values.put(key, value);
    }
}
