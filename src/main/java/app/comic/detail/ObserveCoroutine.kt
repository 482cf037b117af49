/*
 * Collects keys only while the fragment is resumed, restarting on each resume and cancelling when
 * it leaves that state.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.detail.ComicDetailFragment

suspend fun ObserveCoroutine(f: ComicDetailFragment) {
    f.lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
        LifecycleCollectCoroutine(f)
    }
}
