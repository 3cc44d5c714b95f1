// Stand-in for the network callback WorkManager's NetworkRequestConstraintController registers: keeps whether the network it asked for is available.
package app.worker;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {
    public volatile boolean available;

    @Override
    public void onAvailable(Network network) {
        available = true;
    }

    @Override
    public void onLost(Network network) {
        available = false;
    }
}
