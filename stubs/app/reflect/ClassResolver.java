// Stand-in for the Xiaomi push client's class lookup helper and its shared context, as app.media.MediaHelper's resolver URL code calls them.
package app.reflect;

import android.content.Context;

public final class ClassResolver {
    public static Context shared;

    private ClassResolver() {
    }

    public static Class<?> find(Context context, String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
