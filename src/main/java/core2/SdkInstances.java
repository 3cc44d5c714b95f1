/*
 * Keeps process-wide SDK state in static fields: two insertion-ordered maps, a host session, an
 * identifier and two cached helpers. The two getters build their helper from PushUtils on first
 * use and return the cached one after that. Both getters require a non-null Context.
 */
package core2;

import app.config.ConfigChangeMeta;
import messages.PushUtils;
import resolver.HostResolver;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import session.HostSession;

public abstract class SdkInstances {
    public static final LinkedHashMap primaryMap = new LinkedHashMap();
    public static final LinkedHashMap secondaryMap = new LinkedHashMap();
    public static final HostSession hostSession = new HostSession(13);
    public static String identifier;
    public static ConfigChangeMeta configChangeMeta;
    public static HostResolver hostResolver;

    /**
     * Returns the cached value when one is set; otherwise builds it under the class lock, stores
     * it and returns it.
     */
    public static ConfigChangeMeta getConfigChangeMeta(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConfigChangeMeta configChangeMeta = SdkInstances.configChangeMeta;
        if (configChangeMeta != null) {
            return configChangeMeta;
        }
        synchronized (SdkInstances.class) {
            // No second null check is made inside the lock, so each caller that saw null builds a
            // value and the last one stored wins.
            configChangeMeta = PushUtils.createConfigChangeMeta(context);
            SdkInstances.configChangeMeta = configChangeMeta;
        }
        return configChangeMeta;
    }

    /**
     * Caches only what createHostResolver returns, so a null result leaves the field null and the
     * next call tries to create it again.
     */
    public static HostResolver getHostResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HostResolver helper = hostResolver;
        if (helper != null) {
            return helper;
        }
        return hostResolver = PushUtils.createHostResolver(context);
    }
}
