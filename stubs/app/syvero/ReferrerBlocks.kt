// Stand-in for the referrer library's store lookups that app.syvero's fetches run: Google Play (and its retry after a dropped
// connection), Huawei AppGallery and Xiaomi GetApps, each through its store's client stand-in; null when the store has no referrer.
package app.syvero

import android.content.Context
import app.logging.AppLogger
import app.referrer.ReferrerDetails
import kotlinx.coroutines.CompletableDeferred

private suspend fun googlePlayReferrer(context: Context, retries: Int): ReferrerDetails? {
    val responseCode = CompletableDeferred<Int>()
    val client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(context).build()
    client.startConnection(object : com.android.installreferrer.api.InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(code: Int) {
            responseCode.complete(code)
        }

        override fun onInstallReferrerServiceDisconnected() {
            responseCode.complete(com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED)
        }
    })
    val code = responseCode.await()
    AppLogger.log("getGooglePlayStoreReferrerDetails responseCode = $code")
    val result = if (code == com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK) {
        client.installReferrer?.let { ReferrerDetails("Google", it.installBeginTimestampSeconds, it.installReferrer, it.referrerClickTimestampSeconds) }
    } else {
        null
    }
    client.endConnection()
    if (code == com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED && retries > 0) {
        return googlePlayReferrer(context, retries - 1)
    }
    return result
}

suspend fun PrimaryReferrerBlock(context: Context): ReferrerDetails? = googlePlayReferrer(context, 0)

suspend fun RetryReferrerBlock(context: Context): ReferrerDetails? = googlePlayReferrer(context, 1)

suspend fun SecondaryReferrerBlock(context: Context): ReferrerDetails? {
    val responseCode = CompletableDeferred<Int>()
    val client = com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.newBuilder(context).setTest(false).build()
    client.startConnection(object : com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(code: Int) {
            responseCode.complete(code)
        }

        override fun onInstallReferrerServiceDisconnected() {
            responseCode.complete(com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED)
        }
    })
    val code = responseCode.await()
    AppLogger.log("getHuaweiAppGalleryReferrerDetails responseCode = $code")
    val result = if (code == com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK) {
        client.installReferrer?.let { ReferrerDetails("Huawei", it.installBeginTimestampMillisecond, it.installReferrer, it.referrerClickTimestampMillisecond) }
    } else {
        null
    }
    client.endConnection()
    return result
}

suspend fun TertiaryReferrerBlock(context: Context): ReferrerDetails? {
    val responseCode = CompletableDeferred<Int>()
    val client = com.miui.referrer.api.GetAppsReferrerClient.newBuilder(context).build()
    client.startConnection(object : com.miui.referrer.api.GetAppsReferrerStateListener {
        override fun onGetAppsReferrerSetupFinished(code: Int) {
            responseCode.complete(code)
        }

        override fun onGetAppsServiceDisconnected() {
            responseCode.complete(com.miui.referrer.api.GetAppsReferrerClient.GetAppsReferrerResponse.SERVICE_DISCONNECTED)
        }
    })
    val code = responseCode.await()
    AppLogger.log("getXiaomiGetAppsReferrerDetails responseCode = $code")
    val result = if (code == com.miui.referrer.api.GetAppsReferrerClient.GetAppsReferrerResponse.OK) {
        client.installReferrer?.let { ReferrerDetails("Xiaomi", it.installBeginTimestampSeconds, it.installReferrer, it.referrerClickTimestampSeconds) }
    } else {
        null
    }
    client.endConnection()
    return result
}
