package work

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the worker's work in this scope and returns its result.
 */
internal suspend fun CoroutineScope.WorkerRunLambda(worker: CoroutineWorker): ListenableWorker.Result =
    worker.doWork()
