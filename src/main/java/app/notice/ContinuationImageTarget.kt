/*
 * Bridges a Glide bitmap load to a suspended coroutine, resuming it once with the bitmap, or with
 * null on failure.
 */
package app.notice

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/** Resumes [continuation] with the loaded bitmap, or with null when loading fails. */
@OptIn(InternalCoroutinesApi::class)
internal class ContinuationImageTarget(
    val continuation: CancellableContinuation<Bitmap?>,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // tryResume returns null when the continuation is already resumed or cancelled, so late or
        // repeated callbacks are dropped.
        val token = continuation.tryResume(resource, null)
        if (token != null) {
            continuation.completeResume(token)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A failed load resumes with null, so the caller goes on without an image.
        val token = continuation.tryResume(null, null)
        if (token != null) {
            continuation.completeResume(token)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
