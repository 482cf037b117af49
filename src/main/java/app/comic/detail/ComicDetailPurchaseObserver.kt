/*
 * Turns each purchase request from the host's view model into a read: a read check sheet is shown,
 * its chosen read type is awaited, and then the code warns about coins, plays a rewarded ad, or
 * opens the reader. The fragment must implement EpisodeReadHost, because readHost casts it.
 * observe registers the sheet's result listener first, then collects purchases only while the
 * fragment is resumed. Each resume builds a fresh launcher and collector.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.R
import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel

/** The screen that starts episodes: the comic detail or the episode list. */
private val Fragment.readHost get() = this as EpisodeReadHost

class ComicDetailPurchaseObserver(private val fragment: Fragment) {

    /**
     * Suspends until the fragment's lifecycle is destroyed, because repeatOnLifecycle returns only
     * then, so it must run in its own coroutine.
     */
    suspend fun observe() {
        // The read check sheet asks for the watch-CM ad when this user may watch one.
        fragment.parentFragmentManager.setFragmentResultListener("ReadCheckBottomSheetDialogFragment", fragment) { _, _ ->
            fragment.lifecycleScope.launch { fragment.readHost.rewardedAdManager.load(fragment.requireContext()) }
        }
        // On pause the collection is cancelled, including any sheet still being awaited, and it
        // restarts on the next resume.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { PurchaseResultLauncher(fragment).start() }
    }

    //<editor-fold desc="Private Classes">
    private class PurchaseResultLauncher(private val fragment: Fragment) {

        suspend fun start() {
            fragment.readHost.viewModel.purchases.collect(PurchaseResultCollector(fragment))
        }

        //<editor-fold desc="Private Classes">
        private class PurchaseResultCollector(private val fragment: Fragment) : FlowCollector<Triple<ReadableUiModel, Int, String>> {

            //<editor-fold desc="Overrides">
            override suspend fun emit(value: Triple<ReadableUiModel, Int, String>) {
                // A null result skips everything below, so no read starts.
                ReadCheckBottomSheetDialogFragment.newInstance(value.first).awaitConfirmation(fragment.parentFragmentManager, null)?.let {
                    val isUseCoin = it == ReadType.COIN || it == ReadType.TICKET_COIN
                    // The lack-of-coin dialog shows when coinCount is greater than the triple's
                    // Int. For example, 30 against 20 shows it. A null coinCount never shows it.
                    if (isUseCoin && value.first.coinCount.let { coin -> coin != null && coin > value.second }) {
                        fragment.requireContext().run {
                            MaterialAlertDialogBuilder(this).run {
                                setMessage(R.string.message_lack_of_coin)
                                setPositiveButton(R.string.purchase) { _, _ -> fragment.readHost.launchCoinSettings() }
                                setNegativeButton(R.string.cancel, null)
                                show()
                            }
                        }
                    } else if (it == ReadType.MOVIE && !fragment.readHost.rewardedAdManager.show(fragment.requireActivity())) {
                        // No reward (the ad was not watched to its end): no read.
                    } else {
                        val episodeId = value.first.episodeId
                        // The reader gets the enum's toString text, not the enum.
                        val readType = it.toString()
                        val coinCount = value.first.coinCount
                        val type = value.first.comicType
                        fragment.requireContext().let { context ->
                            when {
                                // A comicType other than "webtoon" or "manga" starts nothing. The
                                // triple's String is passed through to createIntent.
                                type == "webtoon" -> fragment.startActivity(fragment.readHost.webtoonHelper.createIntent(context, episodeId, value.third, readType, coinCount))
                                type == "manga" -> fragment.startActivity(fragment.readHost.helper.createIntent(context, episodeId, value.third, readType, coinCount))
                            }
                        }
                    }
                }
            }
            //</editor-fold>
        }
        //</editor-fold>
    }
    //</editor-fold>
}
