/*
 * While the fragment is resumed, collects the view model's sending flow: true shows the info
 * dialog and blurs the coordinator behind it, while false only removes the blur and leaves any
 * open dialog alone. Collection restarts on each resume.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.detail.ComicDetailInfoDialogFragment
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.flow.FlowCollector

class InfoDialogStateCollector constructor(private val fragment: ComicDetailFragment) {

  suspend fun collect() {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      InfoDialogCollectStarter(fragment).start()
    }
  }

  class InfoDialogCollectStarter(private val fragment: ComicDetailFragment) {
    suspend fun start() = fragment.viewModel.run { sending.collect(InfoDialogToggler(fragment)) }

    class InfoDialogToggler(private val fragment: ComicDetailFragment) : FlowCollector<Boolean> {
      override suspend fun emit(value: Boolean) {
        if (value) {
          fragment.run {
            val mgr = childFragmentManager
            val factory = viewModelFactory
            // The tag lookup keeps repeated true values from opening a second dialog, and the
            // delete that follows clears any earlier overlay so each true leaves one blur layer
            // rather than adding another.
            if (mgr.findFragmentByTag("ComicDetailInfoDialogFragment") == null) {
              ComicDetailInfoDialogFragment(factory).show(mgr, "ComicDetailInfoDialogFragment")
            }

            // Blur the screen behind the dialog
            Blurry.delete(binding.coordinator)
            Blurry.with(binding.coordinator.context)
                .radius(42)
                .sampling(8)
                .animate(200)
                .onto(binding.coordinator)
          }
        } else {
          fragment.run {
            Blurry.delete(binding.coordinator)
          }

        }
      }
    }
  }
}
