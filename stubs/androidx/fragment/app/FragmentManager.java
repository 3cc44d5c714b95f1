// Stand-in for AndroidX fragment's FragmentManager (an AAR-only library): keeps the dialog fragments an activity shows, by tag.
package androidx.fragment.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    private final Activity host;
    private final Map<String, Fragment> fragments = new LinkedHashMap<String, Fragment>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    public Activity getHost() {
        return host;
    }

    public Fragment findFragmentByTag(String tag) {
        return fragments.get(tag);
    }

    void add(Fragment fragment, String tag) {
        fragments.put(tag, fragment);
    }

    void remove(Fragment fragment) {
        fragments.values().remove(fragment);
    }
}
