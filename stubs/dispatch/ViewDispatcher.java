// Stand-in for datatransport's CreationContextFactory (com.google.android.datatransport.runtime.backends), as ResourceWrapper type 2 (CreationContextFactory_Factory.get) builds it from the application context, the wall clock and the monotonic clock.
package dispatch;

import android.content.Context;

import app.push.notify.NotificationBuilder;
import cache.PayloadCache;

public class ViewDispatcher {
    public final Context context;
    public final NotificationBuilder builder;
    public final PayloadCache cache;

    public ViewDispatcher(Context context, NotificationBuilder builder, PayloadCache cache) {
        this.context = context;
        this.builder = builder;
        this.cache = cache;
    }
}
