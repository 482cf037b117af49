package app.notice

import com.bumptech.glide.Glide

/** Clears the pending Glide request of [target] when the waiting coroutine is cancelled. */
internal class ClearRequestOnCancel(
    private val repository: NoticeRepositoryImpl,
    private val target: ContinuationImageTarget,
) : (Throwable?) -> Unit {

    /**
     * Runs whatever the cancellation cause, so an abandoned load no longer holds on to the target.
     */
    override fun invoke(cause: Throwable?) {
        Glide.with(repository.appContext).clear(target)
    }
}
