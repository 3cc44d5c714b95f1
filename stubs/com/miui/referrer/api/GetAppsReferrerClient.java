// Stand-in for the Xiaomi GetApps install referrer SDK's client: there is no store on this host, so a connection finishes
// with SERVICE_UNAVAILABLE unless a test has put store details into storeDetails, which are then served.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    public static volatile GetAppsReferrerDetails storeDetails;

    private boolean connected;

    public static final class GetAppsReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private GetAppsReferrerResponse() {
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new GetAppsReferrerClient();
        }
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        connected = storeDetails != null;
        listener.onGetAppsReferrerSetupFinished(connected ? GetAppsReferrerResponse.OK : GetAppsReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected.");
        }
        return storeDetails;
    }

    public void endConnection() {
        connected = false;
    }
}
