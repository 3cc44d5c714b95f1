// Stand-in for AndroidX core's WindowInsetsCompat.Impl30 (the API-30 implementation and its CONSUMED insets), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

public class WindowInsetsCompatApi30 extends WindowInsetsCompatImplWithInsets {
    public static final WindowInsetsCompat consumed = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public WindowInsetsCompatApi30(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host, windowInsets);
    }
}
