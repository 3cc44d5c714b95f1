// Stand-in for AndroidX core's WindowInsetsCompat.Impl20 (the API-20 implementation), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

public class WindowInsetsCompatApi20 extends WindowInsetsCompatImplWithInsets {
    public WindowInsetsCompatApi20(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }
}
