/*
 * Smooth scroller whose behaviour depends on mode. With 0 it returns no scroll vector and zero
 * distances for a CarouselLayoutManager target. With 1 it snaps to the distances a PageSnapHelper
 * computes and uses faster, capped timing. Any case a mode does not handle defers to
 * SmoothScrollerBase.
 */
package app.carousel;

import app.recycler.PageSnapHelper;
import app.recycler.ScrollAction;
import app.recycler.SmoothScrollerBase;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends SmoothScrollerBase {

    // 0: target is a CarouselLayoutManager, 1: target is a PageSnapHelper.
    public final int mode;
    /**
     * Each override that handles a mode casts target to that mode's type, so a mismatched pair
     * throws ClassCastException when that override runs.
     */
    public final Object target;
    
    public CarouselSmoothScroller(Object object, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.target = object;
    }

    @Override
    public PointF scrollVectorForPosition(int targetPosition) {
        switch (this.mode) {
            case 0: {
                ((CarouselLayoutManager) this.target).getClass();
                return null;
            }
            default:
                return super.scrollVectorForPosition(targetPosition);
        }
    }
    
    @Override
    public int dxToMakeVisible(View view, int viewEdge) {
        switch (this.mode) {
            case 0: {
                ((CarouselLayoutManager) this.target).getClass();
                return 0;
            }
            default:
                return super.dxToMakeVisible(view, viewEdge);
        }
    }

    @Override
    public int dyToMakeVisible(View view, int snapPreference) {
        switch (this.mode) {
            case 0: {
                ((CarouselLayoutManager) this.target).getClass();
                return 0;
            }
            default:
                return super.dyToMakeVisible(view, snapPreference);
        }
    }
    
    @Override
    public void onTargetFound(View targetView, ScrollAction action) {
        switch (this.mode) {
            case 1: {
                PageSnapHelper helper = (PageSnapHelper) this.target;
                RecyclerView recyclerView = helper.recyclerView;
                int[] snapDistances = helper.distanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // The time comes from the larger axis distance divided by 0.3356; for example, dx
                // = 120 and dy = -40 use 120. In this mode timeForScrolling caps at 100, so time
                // never exceeds ceil(100 / 0.3356) = 298.
                int time = (int) Math.ceil(timeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
                // A time of 0 or less leaves the action's fields as they were, so no snap motion
                // is set for this target.
                if (time > 0) {
                    action.dx = dx;
                    action.dy = dy;
                    action.duration = time;
                    action.interpolator = decelerateInterpolator;
                    action.changed = true;
                }
                return;
            }
            default: {
                super.onTargetFound(targetView, action);
            }
        }
    }
    
    @Override
    public float speedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // Scales with screen density: densityDpi 400 gives 100 / 400 = 0.25 per pixel, and
                // 200 dpi gives twice that.
                return 100f / displayMetrics.densityDpi;
            default:
                return super.speedPerPixel(displayMetrics);
        }
    }
    
    @Override
    public int timeForScrolling(int dx) {
        switch (this.mode) {
            case 1:
                return Math.min(100, super.timeForScrolling(dx));
            default: {
                return super.timeForScrolling(dx);
            }
        }
    }
    
}
