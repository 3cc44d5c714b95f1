// Stand-in for AndroidX LinearSmoothScroller, as app.carousel.CarouselSmoothScroller extends it.
package app.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class SmoothScrollerBase {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final Context context;

    public SmoothScrollerBase(Context context) {
        this.context = context;
    }

    /**
     * Always null here; LinearSmoothScroller asks the layout manager.
     */
    public PointF scrollVectorForPosition(int targetPosition) {
        return null;
    }

    /**
     * Gives 0 here, like dyToMakeVisible below; LinearSmoothScroller measures the view against the
     * layout manager.
     */
    public int dxToMakeVisible(View view, int snapPreference) {
        return 0;
    }

    public int dyToMakeVisible(View view, int snapPreference) {
        return 0;
    }

    public void onTargetFound(View targetView, ScrollAction action) {
        int dx = -dxToMakeVisible(targetView, 0);
        int dy = -dyToMakeVisible(targetView, 0);
        int time = (int) Math.ceil(timeForScrolling((int) Math.sqrt((double) dx * dx + (double) dy * dy)) / 0.3356);
        if (time > 0) {
            action.dx = dx;
            action.dy = dy;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }

    public float speedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    public int timeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * speedPerPixel(context.getResources().getDisplayMetrics()));
    }
}
