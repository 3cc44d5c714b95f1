// Stand-in for AndroidX ConstraintLayout (a ViewGroup), as ui.BaseConstraintLayout extends it.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays out no children, unlike ConstraintLayout, which places them by constraints.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
