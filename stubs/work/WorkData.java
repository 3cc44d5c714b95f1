// Stand-in for WorkManager's Data (the key-value input of a work request), as the trigger evaluator builds and its worker reads it.
package work;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkData {
    public final Map<String, Object> values;

    public WorkData(Map values) {
        this.values = new LinkedHashMap<String, Object>(values);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
