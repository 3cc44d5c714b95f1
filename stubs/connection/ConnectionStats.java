// Stand-in for AndroidX core's pre-API-35 NestedScrollView scroll helper (a ScrollDelegate that does nothing), as app.window.ScrollHelper uses it.
package connection;

import app.window.ScrollDelegate;

public final class ConnectionStats implements ScrollDelegate {
    @Override
    public void scrollBy(int x, int y, int range, boolean isVertical) {
    }

    @Override
    public void overScrollBy(int x, int y, int maxOverScrollX, int maxOverScrollY) {
    }
}
