// Stand-in for AndroidX core's ResourcesCompat (getFont), as the in-app text and button builders call it; the framework call (API 26) does the work.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
