// Stand-in for AndroidX RecyclerView.LayoutManager (extends the scroll stand-in): its width, its padding and its children, read from the RecyclerView it is attached to.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import layout.ScrollLayoutManager;

public class ItemLayoutManager extends ScrollLayoutManager {
    public RecyclerView recyclerView;
    public int width;

    public int getPaddingLeft() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int getPaddingRight() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }

    /**
     * Unlike LayoutManager, this counts hidden (disappearing) children too.
     */
    public View getChildAt(int index) {
        return recyclerView != null ? recyclerView.getChildAt(index) : null;
    }
}
