// Stand-in for Play Services' advertising-id client: the device's ad id and limit-ad-tracking flag are the ones the host (or a test) hands over with setInfo; none until then.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private static volatile Info info;

    private AdvertisingIdClient() {
    }

    public static void setInfo(String id, boolean isLimitAdTrackingEnabled) {
        info = new Info(id, isLimitAdTrackingEnabled);
    }

    public static Info getAdvertisingIdInfo(Context context) {
        // Null before setInfo, where Play Services' client throws when it has no id.
        return info;
    }

    public static final class Info {
        private final String id;
        private final boolean isLimitAdTrackingEnabled;

        public Info(String id, boolean isLimitAdTrackingEnabled) {
            this.id = id;
            this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return isLimitAdTrackingEnabled;
        }
    }
}
