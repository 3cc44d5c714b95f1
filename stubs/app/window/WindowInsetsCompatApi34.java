// Stand-in for AndroidX core's WindowInsetsCompat.Impl34 (the API-34 implementation and its CONSUMED insets), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

public class WindowInsetsCompatApi34 extends WindowInsetsCompatImplWithInsets {
    public static final WindowInsetsCompat consumed = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public WindowInsetsCompatApi34(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }
}
