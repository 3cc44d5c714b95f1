/*
 * Watches a child's layout and acts only when its width or height differs from the previous
 * layout. It then posts a TaskRunner built from the carousel layout manager and code 11.
 */
package app.carousel;

import app.internal.TaskRunner;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(
            View child,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        if ((right - left == oldRight - oldLeft) && (bottom - top == oldBottom - oldTop)) {
            // Nothing to do unless the size changed.
            return;
        }
        // View.post queues the task on the UI thread, so it runs after this layout callback
        // returns rather than during the pass.
        child.post(new TaskRunner(layoutManager, 11));
    }
}
