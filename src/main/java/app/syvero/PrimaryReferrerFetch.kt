/*
 * Runs PrimaryReferrerBlock on the Default dispatcher and hands its nullable result back to the
 * caller.
 */
package app.syvero

import android.content.Context
import kotlinx.coroutines.withContext
import app.referrer.ReferrerDetails
import kotlinx.coroutines.Dispatchers

suspend fun primaryReferrerFetch(context: Context): ReferrerDetails? = withContext(Dispatchers.Default) {
    PrimaryReferrerBlock(context)
}
