// Stand-in for the context compat helper.
package compat;

import android.content.Context;

public final class ContextHelper {
    private ContextHelper() {
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
