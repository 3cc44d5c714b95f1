// Stand-in for AndroidX core's ContextCompat.getSystemService(Context, Class), as TaskRunner kind 18 gets the InputMethodManager through it.
package compat;

import android.content.Context;

public final class ContextHelper {
    private ContextHelper() {
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
