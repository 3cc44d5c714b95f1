/*
 * Debug overlay drawn after the RecyclerView's own content. For each entry in items it strokes one
 * line along an edge of the view, taking the endpoints from the bound object q of the parent's
 * CarouselLayoutManager.
 */
package app.carousel;

import app.graphics.ColorHelper;
import app.recycler.ItemDecorationBase;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecorationBase {

    public final Paint paint = new Paint();
    /**
     * Wrapped by Collections.unmodifiableList, so adding through this reference throws
     * UnsupportedOperationException.
     */
    public final List<HostSession> items = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        paint.setStrokeWidth(5f);
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void drawOver(Canvas canvas, RecyclerView parent) {
        // On every draw this replaces the constructor's 5f width with a dimension resource, which
        // getDimension has already converted to pixels.
        paint.setStrokeWidth(parent.getResources().getDimension(2131165432));

        for (HostSession entry : items) {
            entry.getClass();
            ThreadLocal tempArray = ColorHelper.tempArray;
            // Blends blue with weight 0 and magenta with weight t = 1. Each channel therefore
            // equals magenta's: alpha 255, red 255, green 0, blue 255.
            float t = 1.0f - 0.0f;
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * t;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * t;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * t;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * t;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

            // The parent's layout manager must be a CarouselLayoutManager, or the cast throws.
            // When C0() is true the line runs down x = 0 from scroll offset to fill start;
            // otherwise it runs across y = 0 from start bound to end bound.
            if (((CarouselLayoutManager) parent.getLayoutManager()).C0()) {
                float start = ((CarouselLayoutManager) parent.getLayoutManager()).q.getScrollOffset();
                float end = ((CarouselLayoutManager) parent.getLayoutManager()).q.getFillStart();
                canvas.drawLine(0, start, 0, end, paint);
            } else {
                float start = ((CarouselLayoutManager) parent.getLayoutManager()).q.getStartBound();
                float end = ((CarouselLayoutManager) parent.getLayoutManager()).q.getEndBound();
                canvas.drawLine(start, 0, end, 0, paint);
            }
        }
    }
}
