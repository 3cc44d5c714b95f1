// Stand-in for AndroidX core's ContextCompat (getDrawable), as the in-app nudge builder calls it; the framework call does the work.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
