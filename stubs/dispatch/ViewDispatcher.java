// Stand-in for the library object a merged provider builds from a context, a builder and a cache (ResourceWrapper.get kind 2).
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
