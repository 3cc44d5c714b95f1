/*
 * Runs SyveRoFetch on the Default dispatcher and passes back its nullable result unchanged.
 */
package app.syvero

import android.content.Context
import kotlinx.coroutines.withContext
import app.referrer.ReferrerDetails
import kotlinx.coroutines.Dispatchers

suspend fun referrerFallbackFetch(context: Context): ReferrerDetails? = withContext(Dispatchers.Default) {
    SyveRoFetch(context)
}
