// Stand-in for the shared-preferences string queue: its entries, preferences, key and separator.
package common;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class NetworkRequestConfigSerializer {
    public final Object queue = new ArrayDeque();
    public final Object preferences;
    public final Object key;
    public final Object separator;

    public NetworkRequestConfigSerializer(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
