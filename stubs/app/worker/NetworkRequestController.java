// Stand-in for WorkManager's NetworkRequestConstraintController: the connectivity manager its network callbacks are registered with.
package app.worker;

import android.net.ConnectivityManager;

public class NetworkRequestController {
    public final ConnectivityManager connectivityManager;

    public NetworkRequestController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
