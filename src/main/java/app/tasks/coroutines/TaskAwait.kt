package app.tasks.coroutines

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the [Task] to complete without blocking a thread.
 *
 * The [Task]'s result is returned if it is successful; its exception is thrown if it failed, and a
 * [CancellationException] is thrown if it was cancelled.
 */
suspend fun <T> Task<T>.await(): T {
    // Fast path for a Task that is already complete.
    if (isComplete) {
        // Even though the task is complete we still want to return a result or an exception.
        val exception = this.exception
        // Checking the exception before isCanceled matches the order ResumeOnCompleteListener
        // uses, so both paths report the same outcome.
        if (exception != null) {
            throw exception
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            return result
        }
    }

    // If the Task completes after the fast-path check, the listener still fires, so a completion
    // between the two steps is not lost.
    return suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<T> ->
        addOnCompleteListener(DirectExecutor, ResumeOnCompleteListener(continuation = cancellableContinuation))
    }
}
