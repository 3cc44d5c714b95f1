// Stand-in for the push client's network-type lookup: the active network's ConnectivityManager type, -1 with none, as MessageBase.buildNetworkFlags calls it.
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkInfoUtils {
    private NetworkInfoUtils() {
    }

    public static int getNetworkType(Context context, String host, boolean refresh) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null ? -1 : info.getType();
        } catch (Exception e) {
            return -1;
        }
    }
}
