// Stand-in for the push client's region store: a(Context) gives the store, b() the region text, as app.push.ServiceMessageHandler answers a region query.
package com.xiaomi.push.service;

import android.content.Context;

public final class q {
    private static q instance;
    /** The region; empty until a host or test sets it. */
    public volatile String region = "";

    private q() {
    }

    public static synchronized q a(Context context) {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    public String b() {
        return region;
    }
}
