/*
 * Picks the delegate once, when it is constructed. On API 35 and above it uses a ByteArrayInput
 * that wraps the scroll view; below that it uses a ConnectionStats, which is not given the view.
 */
package app.window;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

import connection.ConnectionStats;

public final class ScrollHelper {
    public final ScrollDelegate delegate;

    public ScrollHelper(NestedScrollView scrollView) {
        this.delegate = Build.VERSION.SDK_INT >= 35 ? new ByteArrayInput(scrollView) : new ConnectionStats();
    }
}
