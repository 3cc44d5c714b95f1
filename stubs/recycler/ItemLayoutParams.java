// Stand-in for AndroidX RecyclerView.LayoutParams: margin layout params with the item decorations' insets.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
