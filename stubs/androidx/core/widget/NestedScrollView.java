// Stand-in for AndroidX core's NestedScrollView (a vertical FrameLayout scroller), as app.window.ScrollHelper uses it.
package androidx.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }
}
