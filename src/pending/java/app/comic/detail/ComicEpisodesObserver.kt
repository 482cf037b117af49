/*
 * While the episodes fragment is resumed, collects the view model's purchases flow and handles
 * each emitted triple. Each emission first shows a read-type confirmation sheet. If the chosen
 * type spends coins and the episode's coinCount exceeds the triple's Int, a purchase prompt
 * appears. Otherwise a reader intent is started through the webtoon or manga router, chosen by
 * comicType.
 */
package app.comic.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.reading.model.ReadType
import app.reading.model.ReadableUiModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.R
import com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment
import com.galritec.ui.comic.detail.ComicEpisodesFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ComicEpisodesFragment] が RESUMED の間、エピソードの購入フローを監視する
 */
class ComicEpisodesObserver(private val fragment: ComicEpisodesFragment) {

    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the collection when the fragment drops below RESUMED and
        // starts a new one each time it resumes again.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ComicEpisodesCollector(fragment).collect()
        }
    }

    private class ComicEpisodesCollector(private val fragment: ComicEpisodesFragment) {
        suspend fun collect() {
            fragment.viewModel.purchases.collect(EpisodePurchaseCollector(fragment))
        }
    }

    private class EpisodePurchaseCollector(
        private val fragment: ComicEpisodesFragment,
    ) : FlowCollector<Triple<ReadableUiModel, Int, String>> {
        override suspend fun emit(value: Triple<ReadableUiModel, Int, String>) {
            showPurchaseOrRoute(value)
        }

        private suspend fun showPurchaseOrRoute(
            episode: Triple<ReadableUiModel, Int, String>,
        ) {
            // A null result from the confirmation sheet ends handling of this emission without
            // opening anything.
            val readType = ReadCheckBottomSheetDialogFragment.newInstance(episode.first)
                .awaitConfirmation(fragment.parentFragmentManager, null) ?: return
            // コインで読む場合に所持コインが足りなければ購入を促す
            if ((readType == ReadType.COIN || readType == ReadType.TICKET_COIN) &&
                episode.first.coinCount != null && episode.first.coinCount!! > episode.second
            ) {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .apply {
                        setMessage(R.string.message_lack_of_coin)
                        setPositiveButton(R.string.purchase, DialogClickListener(fragment, 1))
                        setNegativeButton(R.string.cancel, null)
                    }
                    .show()
            } else {
                val episodeId = episode.first.episodeId
                val readTypeStr = readType.toString()
                val coinCount = episode.first.coinCount

                // For a comicType other than "webtoon" or "manga", no activity is started.
                if (episode.first.comicType == "webtoon") {
                    val router = fragment.webtoonZenteTixRouter
                    val context = fragment.requireContext()
                    fragment.startActivity(router.createIntent(context, episodeId, episode.third, readTypeStr, coinCount))
                } else if (episode.first.comicType == "manga") {
                    val router = fragment.zenteTixRouter
                    val context = fragment.requireContext()
                    fragment.startActivity(router.createIntent(context, episodeId, episode.third, readTypeStr, coinCount))
                }
            }
        }
    }
}
