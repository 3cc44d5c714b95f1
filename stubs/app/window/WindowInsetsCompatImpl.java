// Stand-in for AndroidX core's WindowInsetsCompat.Impl (the insets-less base), as app.window.WindowInsetsCompat calls it.
package app.window;

import android.view.View;

import graphics.Insets;

public class WindowInsetsCompatImpl {
    public static final WindowInsetsCompat consumed = new WindowInsetsCompat();
    public final WindowInsetsCompat host;
    public WindowInsetsCompat rootWindowInsets;
    public View rootView;
    public int windowSystemUiVisibility;

    public WindowInsetsCompatImpl(WindowInsetsCompat host) {
        this.host = host;
    }

    public Insets getSystemInsets() {
        return Insets.NONE;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setWindowSystemUiVisibility(int visibility) {
        this.windowSystemUiVisibility = visibility;
    }
}
