// Stand-in for AndroidX fragment's FragmentActivity (an AAR-only library), which Glide's with(...) overloads name and test for with instanceof.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    /** The manager that shows this activity's dialog fragments. */
    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
