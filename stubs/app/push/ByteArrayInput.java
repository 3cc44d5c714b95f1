// Stand-in for the Xiaomi push client's assemble-push helper (R8-merged static d(Context), run after the pushers registered), as app.push.AssemblePushManager calls it.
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
}
