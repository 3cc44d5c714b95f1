// Stand-in for AndroidX core's WindowInsetsCompat.Impl28 (the API-28 implementation), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

public class WindowInsetsCompatApi28 extends WindowInsetsCompatImplWithInsets {
    public WindowInsetsCompatApi28(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }
}
