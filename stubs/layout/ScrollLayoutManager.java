// Stand-in for AndroidX RecyclerView.LayoutManager (its smooth-scroll entry), as support.tasks.SupportRunnable calls it.
package layout;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollLayoutManager {
    public int lastSmoothScrollPosition = -1;

    /**
     * This only records the position, while the AndroidX base method scrolls nothing and logs an
     * error.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        lastSmoothScrollPosition = position;
    }
}
