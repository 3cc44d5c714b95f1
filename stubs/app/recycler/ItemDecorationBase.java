// Stand-in for AndroidX RecyclerView.ItemDecoration, as app.carousel.CarouselDebugDecoration extends it.
package app.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase {
    public void drawOver(Canvas canvas, RecyclerView parent) {
    }
}
