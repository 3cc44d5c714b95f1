package app.compat;

import android.view.View;

/**
 * Holds the view-compat call the in-app widget builder uses (an R8-merged class; other roles join with their own members).
 */
public final class ByteArrayWriteBuffer {

    /**
     * A null delegate clears the view's accessibility delegate.
     */
    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }
}
