// Stand-in for AndroidX RecyclerView.SmoothScroller.Action (the pending scroll step), as app.carousel.CarouselSmoothScroller fills it.
package app.recycler;

import android.view.animation.Interpolator;

public final class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;
}
