/*
 * Wraps platform WindowInsets in an implementation chosen by SDK level and reads system insets,
 * equality and hashing through it. A view-aware factory also copies root insets, the root view and
 * system UI visibility into the implementation, but only when the view is attached. A shared
 * consumed instance is chosen once, when the class loads.
 */
package app.window;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import graphics.Insets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    public static WindowInsetsCompat consumed;
    public final WindowInsetsCompatImpl impl;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // Uses the API 34 instance from 34 up, the API 30 instance for 30 to 33, and the base
        // instance below 30.
        consumed = sdkInt >= 34 ? WindowInsetsCompatApi34.consumed :
                   sdkInt >= 30 ? WindowInsetsCompatApi30.consumed :
                   WindowInsetsCompatImpl.consumed;
    }

    public WindowInsetsCompat() {
        this.impl = new WindowInsetsCompatImpl(this);
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The checks run from the highest level down, so the first match wins: API 32 takes the 31
        // branch, and API 26 falls through to the Api20 implementation.
        this.impl = sdkInt >= 34 ? new WindowInsetsCompatApi34(this, windowInsets) :
                    sdkInt >= 31 ? new WindowInsetsCompatApi31(this, windowInsets) :
                    sdkInt >= 30 ? new WindowInsetsCompatApi30(this, windowInsets) :
                    sdkInt >= 29 ? new WindowInsetsCompatApi29(this, windowInsets) :
                    sdkInt >= 28 ? new WindowInsetsCompatApi28(this, windowInsets) :
                    new WindowInsetsCompatApi20(this, windowInsets);
    }

    /**
     * Shrinks each side by the given amount, clamped at zero, and returns the same object when no
     * side changes; for example, left 10 minus 15 gives 0.
     */
    public static Insets subtract(Insets insets1, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, insets1.left - left);
        int newTop = Math.max(0, insets1.top - top);
        int newRight = Math.max(0, insets1.right - right);
        int newBottom = Math.max(0, insets1.bottom - bottom);
        return (newLeft == insets1.left && newTop == insets1.top && newRight == insets1.right && newBottom == insets1.bottom) ?
                insets1 : Insets.of(newLeft, newTop, newRight, newBottom);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets windowInsets) {
        // Null insets throw a NullPointerException before any implementation is built.
        WindowInsetsCompat compat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // A null or detached view gets insets with no root data set.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = ViewSupport.weakMap;
            WindowInsetsCompat rootInsets = WindowInsetsHelper.getRootInsets(view);
            WindowInsetsCompatImpl impl = compat.impl;
            impl.setRootWindowInsets(rootInsets);
            impl.setRootView(view.getRootView());
            impl.setWindowSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return compat;
    }

    public final int getBottom() {
        return this.impl.getSystemInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemInsets().top;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || (object instanceof WindowInsetsCompat && 
                Objects.equals(this.impl, ((WindowInsetsCompat) object).impl));
    }

    public final WindowInsets getWindowInsets() {
        WindowInsetsCompatImpl impl = this.impl;
        // Returns null when the implementation holds no platform insets, so callers must check for
        // null.
        return (impl instanceof WindowInsetsCompatImplWithInsets) ? 
                ((WindowInsetsCompatImplWithInsets) impl).windowInsets : null;
    }

    @Override
    public final int hashCode() {
        WindowInsetsCompatImpl impl = this.impl;
        // Hashes the implementation, matching equals, which compares implementations.
        return impl == null ? 0 : impl.hashCode();
    }
}
