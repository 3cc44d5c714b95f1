// Stand-in for AndroidX core's WindowInsetsCompat.Impl31 (the API-31 implementation), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

public class WindowInsetsCompatApi31 extends WindowInsetsCompatImplWithInsets {
    public WindowInsetsCompatApi31(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }
}
