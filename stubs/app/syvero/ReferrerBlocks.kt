// Stand-in for the referrer library's store lookups that app.syvero's fetches run (Google Play, its retry, Huawei AppGallery,
// Xiaomi GetApps): those stores' referrer clients are not part of this build, so each lookup reports no referrer.
package app.syvero

import android.content.Context
import app.logging.AppLogger
import app.referrer.ReferrerDetails

private fun noStore(store: String): ReferrerDetails? {
    AppLogger.log("$store install referrer client is not available, no referrer")
    return null
}

fun PrimaryReferrerBlock(context: Context): ReferrerDetails? = noStore("Google Play")

fun RetryReferrerBlock(context: Context): ReferrerDetails? = noStore("Google Play (retry)")

fun SecondaryReferrerBlock(context: Context): ReferrerDetails? = noStore("Huawei AppGallery")

fun TertiaryReferrerBlock(context: Context): ReferrerDetails? = noStore("Xiaomi GetApps")
