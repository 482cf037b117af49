package app.comic.detail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.BlurOverlay
import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.detail.ComicDetailHelpDialogFragment

suspend fun ComicDetailFragment.ObserveResumedHelpSuspend() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.helpVisible.collect {isVisible ->
            if (isVisible) {
                // show the help dialog only once
                if (childFragmentManager.findFragmentByTag("ComicDetailHelpDialogFragment") == null) {
                    ComicDetailHelpDialogFragment(viewModelFactory).show(childFragmentManager, "ComicDetailHelpDialogFragment")
                }
                // The overlay is built from the coordinator layout's context so it is sized for
                // that layout.
                val blurBuilder = BlurOverlay.Builder(binding.coordinatorLayout.context)
                blurBuilder.options.apply {
                    blurRadius = 25
                    downSampling = 2
                }
                blurBuilder.debug = true
                blurBuilder.duration = 200
                // An overlay is attached only when none is present; the else branch removes the
                // view tagged "c".
                if (binding.coordinatorLayout.findViewWithTag<View>("c") == null) {
                    blurBuilder.attachTo(binding.coordinatorLayout)
                }
            } else {
                // "c" is the tag of the blur overlay view
                binding.coordinatorLayout.findViewWithTag<View>("c")?.let { binding.coordinatorLayout.removeView(
                    it
                ) }
            }
        }
    }
}
