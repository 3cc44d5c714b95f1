// Stand-in for AndroidX RecyclerView's SnapHelper (the attached view and the snap distance), as app.carousel.CarouselSmoothScroller calls it.
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import layout.ScrollLayoutManager;

public class PageSnapHelper {
    public RecyclerView recyclerView;

    /** Distance {dx, dy} from the view to its snap position; the stand-in snaps its start edge. */
    public int[] distanceToFinalSnap(ScrollLayoutManager layoutManager, View targetView) {
        return new int[]{targetView.getLeft() - recyclerView.getPaddingLeft(), 0};
    }
}
