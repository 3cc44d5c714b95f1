// Stand-in for the Xiaomi push client's assemble-push helper (R8-merged static d(Context), run after the pushers registered, and c(Context, type), the token kept for one push type), as app.push.AssemblePushManager and ServiceMessageHandler call it.
package app.push;

import android.content.Context;

public final class ByteArrayInput {
    /** How often d(Context) ran; the stand-in has no assemble-push token to sync. */
    public static int syncCount;

    private ByteArrayInput() {
    }

    public static void d(Context context) {
        syncCount++;
    }

    /** The token kept for the push type in the client's "mipush_extra" preferences under the type's name; null when none is kept. */
    public static String c(Context context, AssemblePushType type) {
        return context.getSharedPreferences("mipush_extra", 0).getString(type.name(), null);
    }
}
