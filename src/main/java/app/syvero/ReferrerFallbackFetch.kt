package app.syvero

import android.content.Context
import kotlinx.coroutines.withContext
import app.referrer.ReferrerDetails
import l7.F_2

/**
 * Runs the Samsung SDK lookup in F_2.a's context; null means no referrer.
 */
suspend fun referrerFallbackFetch(context: Context): ReferrerDetails? = withContext(F_2.a) {
    SyveRoFetch(context)
}
