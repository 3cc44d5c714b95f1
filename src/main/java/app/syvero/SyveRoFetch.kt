/*
 * Fetches install referrer details through the Samsung referrer SDK, or returns null when its
 * client class is missing. A CompletableDeferred turns the listener callback into a suspending
 * result that the function awaits.
 */
package app.syvero

import android.content.Context
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import app.referrer.ReferrerDetails
import app.logging.AppLogger
import app.util.ClassChecker

suspend fun SyveRoFetch(context: Context): ReferrerDetails? {
    // The Samsung referrer SDK may be absent at runtime
    if (!ClassChecker.classExists("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient")) {
        return null
    }

    return try {
        val deferred = CompletableDeferred<ReferrerDetails?>()
        val samsungInstallReferrerClient = InstallReferrerClient.newBuilder(context)
            .build()
        samsungInstallReferrerClient.startConnection(
            InstallReferrerListener(deferred, samsungInstallReferrerClient)
        )
        // Gives the listener at most 1,500 ms to complete the deferred; otherwise null is
        // returned.
        withTimeoutOrNull(1_500) { deferred.await() }
    } catch (e: Exception) {
        AppLogger.log("Caught getSamsungGalaxyStoreReferrerDetails exception: $e")
        null
    }
}
