// Stand-in for the Samsung Galaxy Store install referrer SDK's client: there is no store on this host, so a connection
// finishes with SERVICE_UNAVAILABLE unless a test has put store details into storeDetails, which are then served; while
// silent is set the store never answers.
package com.samsung.android.sdk.sinstallreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    // What the store stand-in answers; null means the store is not there.
    public static volatile ReferrerDetails storeDetails;
    public static volatile boolean silent;

    private boolean connected;

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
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

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        if (silent) {
            return;
        }
        connected = storeDetails != null;
        listener.onInstallReferrerSetupFinished(connected ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return connected;
    }

    public ReferrerDetails getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return storeDetails;
    }

    public void endConnection() {
        connected = false;
    }
}
