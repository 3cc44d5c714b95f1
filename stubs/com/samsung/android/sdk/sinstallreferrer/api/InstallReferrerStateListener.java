// Stand-in for the Samsung Galaxy Store install referrer SDK's connection listener.
package com.samsung.android.sdk.sinstallreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
