package work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in this scope and hands its outcome to [completer]: the result, a cancellation
 * or the failure.
 */
internal suspend fun <T> CoroutineScope.CancellableWorkLambda(
    block: suspend CoroutineScope.() -> T,
    completer: CallbackToFutureAdapter.Completer<T>
) {
    // Every outcome ends the completer exactly once, so the future it backs always completes.
    try {
        val result = block()
        completer.set(result)
    } catch (cancellation: CancellationException) {
        // Indicate that we have stopped.
        completer.setCancelled()
    } catch (throwable: Throwable) {
        completer.setException(throwable)
    }
}
