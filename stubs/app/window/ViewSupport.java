// Stand-in for AndroidX core's ViewCompat (its weak map of per-view state), as app.window.WindowInsetsCompat reads it.
package app.window;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap weakMap = new WeakHashMap();

    private ViewSupport() {
    }
}
