/*
 * Lets callers scroll or over-scroll by offsets without depending on a concrete implementation.
 */
package app.window;

public interface ScrollDelegate {
    void scrollBy(int x, int y, int range, boolean isVertical);
    void overScrollBy(int x, int y, int maxOverScrollX, int maxOverScrollY);
}
