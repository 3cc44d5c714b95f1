/*
 * Supplies the BroadcastTracker base with an IntentFilter for CONNECTIVITY_ACTION and a way to
 * read current network state. Each matching broadcast re-reads the state and passes it to
 * updateState.
 */
package network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.push.NotificationBuilderParams
import work.LogManager

internal class ConnectivityTracker(
    context: Context, buildConfig: NotificationBuilderParams
) : BroadcastTracker(context, buildConfig) {

    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getCurrentState(): Any = NetworkUtils.getNetworkState(connectivityManager)

    override fun getIntentFilter(): IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onReceive(intent: Intent) {
        // Intents with other actions are ignored. The state comes from the ConnectivityManager,
        // not from the intent extras.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            LogManager.getLogger().info(NetworkUtils.TAG, "Network broadcast received")
            updateState(NetworkUtils.getNetworkState(connectivityManager))
        }
    }
}
