// Stand-in for the referrer library's Samsung store listener: completes the waiting fetch with the store's details, or with
// null when the store cannot answer or the connection drops first, and then ends the connection.
package app.syvero;

import app.logging.AppLogger;
import app.referrer.ReferrerDetails;

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient;
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CompletableDeferred;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    private final CompletableDeferred<ReferrerDetails> deferred;
    private final InstallReferrerClient client;

    public InstallReferrerListener(CompletableDeferred<ReferrerDetails> deferred, InstallReferrerClient client) {
        this.deferred = deferred;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        AppLogger.log("getSamsungGalaxyStoreReferrerDetails onInstallReferrerSetupFinished, responseCode = " + responseCode);
        ReferrerDetails result = null;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                com.samsung.android.sdk.sinstallreferrer.api.ReferrerDetails details = client.getInstallReferrer();
                if (details != null) {
                    result = new ReferrerDetails("Samsung", details.getInstallBeginTimestampSeconds(),
                            details.getInstallReferrer(), details.getReferrerClickTimestampSeconds());
                }
            } catch (Exception e) {
                AppLogger.log("getSamsungGalaxyStoreReferrerDetails exception: " + e);
            }
        }
        try {
            client.endConnection();
        } catch (Exception ignored) {
            // the connection is gone either way
        }
        deferred.complete(result);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        AppLogger.log("getSamsungGalaxyStoreReferrerDetails onInstallReferrerServiceDisconnected");
        deferred.complete(null);
    }
}
