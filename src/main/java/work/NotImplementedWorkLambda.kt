package work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Body that always fails, as this work is not implemented for the worker.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun CoroutineScope.NotImplementedWorkLambda(worker: CoroutineWorker) {
    // Callers always get this exception and never a result, whatever the worker is.
    throw IllegalStateException(
        "Not implemented"
    )
}
