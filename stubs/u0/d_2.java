// Stand-in for ProfileInstaller (R8-renamed u0.d_2): t writes the profile for the context on the executor; a is the no-op diagnostics callback.
package u0;

import android.content.Context;

import java.util.concurrent.Executor;

public final class d_2 {
    /** The diagnostics callback that ignores every report. */
    public static final Object a = new Object();

    private d_2() {
    }

    public static void t(Context context, Executor executor, Object diagnostics, boolean force) {
        // No profile to install in this build.
    }
}
