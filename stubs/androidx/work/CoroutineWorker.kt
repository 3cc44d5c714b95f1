// Stand-in for WorkManager's CoroutineWorker (a worker whose work is a suspend function), as the work package calls it.
package androidx.work

import android.content.Context

abstract class CoroutineWorker(appContext: Context) : ListenableWorker(appContext) {
    abstract suspend fun doWork(): ListenableWorker.Result
}
