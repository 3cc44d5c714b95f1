// Stand-in for AndroidX DataStore's MutablePreferences: values by PreferenceKey, as the heartbeat store edits them.
package app.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

public class PreferenceEditor {
    public final Map<PreferenceKey, Object> values = new LinkedHashMap<PreferenceKey, Object>();

    public Object get(PreferenceKey key) {
        return values.get(key);
    }

    public void set(PreferenceKey key, Object value) {
        values.put(key, value);
    }

    public Object remove(PreferenceKey key) {
        return values.remove(key);
    }
}
