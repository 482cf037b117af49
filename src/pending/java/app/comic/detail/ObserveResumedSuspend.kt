/*
 * Opens a share chooser with a fixed text link each time the detail view model's loading flow
 * emits true while the fragment is resumed, then calls share(false).
 */
package app.comic.detail

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.detail.ComicDetailFragment

suspend fun ObserveResuedSuspend(comicDetailFragment: ComicDetailFragment) {
    // Collection stops when the fragment falls below RESUMED and restarts when it resumes, so no
    // chooser is started while the fragment is paused.
    comicDetailFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

        comicDetailFragment.viewModel.loading.collect { state ->
            if (state) {
                val myIntent = Intent()
                myIntent.action = Intent.ACTION_SEND
                myIntent.putExtra(Intent.EXTRA_TEXT, "https://share.example/comic")
                myIntent.type = "text/plain"
                comicDetailFragment.startActivity(Intent.createChooser(myIntent, "Share with"))
                comicDetailFragment.viewModel.share(false)
            }
        }
    }
}
