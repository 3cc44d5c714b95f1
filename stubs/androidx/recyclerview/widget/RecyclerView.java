// Stand-in for AndroidX RecyclerView (R8 member names: B = layout frozen, r = layout manager, I = child holder lookup), as the carousel, support.tasks and ValueHolder code use it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import layout.ScrollLayoutManager;

public class RecyclerView extends ViewGroup {
    public boolean B;
    public ScrollLayoutManager r;

    public RecyclerView(Context context) {
        super(context);
    }

    public ScrollLayoutManager getLayoutManager() {
        return r;
    }

    public void setLayoutManager(ScrollLayoutManager layoutManager) {
        this.r = layoutManager;
    }

    /** Looks up the child's view holder; the stand-in keeps none. */
    public static Object I(View child) {
        return null;
    }

    /**
     * Lays out nothing; RecyclerView places its children through its layout manager.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
