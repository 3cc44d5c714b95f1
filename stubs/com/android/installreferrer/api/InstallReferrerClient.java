// Stand-in for the Play Install Referrer library's client: there is no store on this host, so a connection finishes with
// SERVICE_UNAVAILABLE unless a test has put store details into storeDetails; the next `disconnects` connections drop instead.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static volatile ReferrerDetails storeDetails;
    public static volatile int disconnects;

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

    /**
     * The listener is called before startConnection returns, unlike the library, which binds the
     * Play Store service and reports on a later callback.
     */
    public void startConnection(InstallReferrerStateListener listener) {
        if (disconnects > 0) {
            disconnects--;
            listener.onInstallReferrerServiceDisconnected();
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
