// Stand-in for AndroidX core's WindowInsetsCompat.Impl29 (the API-29 implementation), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

public class WindowInsetsCompatApi29 extends WindowInsetsCompatImplWithInsets {
    public WindowInsetsCompatApi29(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }
}
