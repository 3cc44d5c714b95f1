// Stand-in for AndroidX core's WindowInsetsCompat.Impl20 (an Impl that wraps platform insets), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.WindowInsets;

import graphics.Insets;

import java.util.Objects;

public class WindowInsetsCompatImplWithInsets extends WindowInsetsCompatImpl {
    public final WindowInsets windowInsets;

    public WindowInsetsCompatImplWithInsets(WindowInsetsCompat host, WindowInsets windowInsets) {
        super(host);
        this.windowInsets = windowInsets;
    }

    @Override
    @SuppressWarnings("deprecation")
    public Insets getSystemInsets() {
        return Insets.of(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompatImplWithInsets
                && Objects.equals(windowInsets, ((WindowInsetsCompatImplWithInsets) o).windowInsets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(windowInsets);
    }
}
