package app.syvero

import android.content.Context
import kotlinx.coroutines.withContext
import app.referrer.ReferrerDetails
import l7.F_2

/**
 * Runs the block in F_2.a's context; the caller resumes in its own context afterwards.
 */
suspend fun secondaryReferrerFetch(context: Context): ReferrerDetails? = withContext(F_2.a) {
    SecondaryReferrerBlock(context)
}
