// Stand-in for WorkManager's NetworkStateTracker helpers: its log tag and the state of the active network.
package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import work.LogManager;

public final class NetworkUtils {
    public static final String TAG = LogManager.forTag("NetworkStateTracker");

    private NetworkUtils() {
    }

    public static NetworkState getNetworkState(ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean validated = false;
        try {
            // No API-level check here, while WorkManager reports an unvalidated network below API
            // 23, where getActiveNetwork is missing.
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } catch (SecurityException e) {
            LogManager.get().debug(TAG, "Unable to validate active network");
        }
        boolean metered = connectivityManager.isActiveNetworkMetered();
        boolean notRoaming = info != null && !info.isRoaming();
        return new NetworkState(connected, validated, metered, notRoaming);
    }
}
