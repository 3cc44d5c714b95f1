// Stand-in for AndroidX core's NestedScrollView API-35 scroll helper (a ScrollDelegate over the view), as app.window.ScrollHelper uses it.
package app.window;

import androidx.core.widget.NestedScrollView;

public final class ByteArrayInput implements ScrollDelegate {
    public final NestedScrollView scrollView;

    public ByteArrayInput(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void scrollBy(int x, int y, int range, boolean isVertical) {
        scrollView.scrollBy(x, y);
    }

    @Override
    public void overScrollBy(int x, int y, int maxOverScrollX, int maxOverScrollY) {
        scrollView.scrollBy(x, y);
    }
}
