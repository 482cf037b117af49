package app.tasks.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * [OnCompleteListener] that resumes the [continuation] with the result or exception of the [Task],
 * or cancels it when the [Task] was cancelled.
 */
class ResumeOnCompleteListener<TResult>(
    @JvmField val continuation: CancellableContinuation<TResult>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        // The exception is checked before isCanceled, so a Task carrying an exception always
        // resumes with that exception rather than a cancellation.
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if (task.isCanceled) {
            // A null cause cancels the continuation with a plain CancellationException.
            continuation.cancel(/*cause=*/ null)
        } else {
            continuation.resume(task.result)
        }
    }
}
