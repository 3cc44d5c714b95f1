// Stand-in for AndroidX core's HandlerCompat.Api28Impl: an asynchronous Handler on a looper.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
