// Stand-in for AndroidX core's ViewCompat.getRootWindowInsets (API 23+), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        if (rootInsets == null) {
            return null;
        }
        WindowInsetsCompat compat = new WindowInsetsCompat(rootInsets);
        compat.impl.setRootWindowInsets(compat);
        compat.impl.setRootView(view.getRootView());
        return compat;
    }
}
