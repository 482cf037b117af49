/*
 * Binds each TitleViewData emitted by the view model's titleData flow onto the comic detail screen
 * while the fragment is resumed. DetailStateCollector restarts collection on every resume,
 * DetailUiCollectStarter subscribes, and DetailUiBinder writes the header, tags, like and favorite
 * buttons, free-ticket progress, episode list and recommendations into fragment.binding. Each
 * emission sets fresh adapters and most click listeners, and the root view is made visible last.
 */
package app.comic.detail

import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.detail.ComicDetailContentsLayoutManager
import kotlinx.coroutines.flow.FlowCollector
import app.viewdata.TitleViewData
import com.bumptech.glide.Glide
import com.galritec.R
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.episode.EpisodeListAdapter2
import app.episode.TopTagAdapter

class DetailStateCollector constructor(private val fragment: ComicDetailFragment) {

  suspend fun collect() {
    // repeatOnLifecycle starts the block each time the lifecycle reaches RESUMED and cancels it
    // when it drops below, so the latest title data is bound again after every resume; collect()
    // suspends until the lifecycle is destroyed.
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      DetailUiCollectStarter(fragment).start()
    }
  }
  class DetailUiCollectStarter(private val fragment: ComicDetailFragment) {
    suspend fun start(): Unit = fragment.viewModel.run { titleData.collect(DetailUiBinder(fragment, this)) }

    class DetailUiBinder constructor(private val fragment: ComicDetailFragment, private val viewModel: ComicDetailViewModel) : FlowCollector<TitleViewData> {
      override suspend fun emit(value: TitleViewData) {
        val state = value;
        fragment.binding.contentsArea.apply {
          container.setVisibility(View.VISIBLE)
          state.titleResponse.eyecatch?.let {
            Glide.with(container).load(it.imageUrl).into(fragment.binding.headerImage)
            // Only the exact string "#00000" is swapped for "#000000"; any other value goes
            // straight to Color.parseColor, which throws for strings it cannot parse.
            if(it.backgroundColor == "#00000"){
              fragment.binding.headerImage.setBackgroundColor(Color.parseColor("#000000"))
            } else {
              fragment.binding.headerImage.setBackgroundColor(Color.parseColor(it.backgroundColor))
            }
          } ?: Glide.with(container).load(R.drawable.carouselplaceholder).into(fragment.binding.headerImage)
          setIsManga(state.titleResponse.comicType == "manga")
          titleText.setText(state.titleResponse.title)
          tagRecyclerView.adapter = TopTagAdapter(state.titleResponse.tags, fragment.viewModel)
          fragment.binding.contentsArea.likeButton.apply {
            text = state.likeCount.toString()
            // An already selected like button is left unclickable while the view model's count is
            // non-zero; otherwise it gets a new Like listener on this emission.
            if(isSelected && fragment.viewModel.count.value != 0) {
              isClickable = false
              isSelected = true
            } else {
              isClickable = true
              setOnClickListener(FavoriteButtonClickListener(this, state, fragment, FavoriteButtonClickListener.Kind.Like))
            }
          }
          fragment.binding.contentsArea.favoriteButton.apply {
            isSelected = state.isFavorite
            state.favoriteRegisterCount.run {
              // Shows the larger of the two counts, e.g. register count 12 and favorite count 9
              // gives "12"; on a tie favoriteCount is shown, which is the same number.
              text = if(this > state.favoriteCount){
                toString()
              } else {
                state.favoriteCount.toString()
              }
            }
            setOnClickListener(FavoriteButtonClickListener(this, state, fragment, FavoriteButtonClickListener.Kind.Title))
          }
          favoriteInfoOpenButton.setOnClickListener(ComicDetailClickListener(fragment, 2))
          favoriteInfoOpenButtonInBottom.setOnClickListener(DispatchClickListener(0, fragment, state))

          val episodes = state.titleResponse.episodes
          val comicType = state.titleResponse.comicType
          if (episodes.isNotEmpty()) {
            // Only the empty case is guarded, so readEpisodeIndex must be a valid index whenever
            // episodes is non-empty.
            Glide.with(container).load(episodes[state.readEpisodeIndex].volumeImageUrl).into(episodeThumbnail)
          }
          // 82800000 ms = 23 hours
          val waitProgress = 82800000 - state.recoveryAt
          // timeLeft works out to state.recoveryAt itself, e.g. recoveryAt 3,600,000 gives
          // waitProgress 79,200,000 and timeLeft 3,600,000, shown as "01hr 00m left".
          val timeLeft = 82800000L - waitProgress
          val timeLeftText = if (timeLeft > 82800000L) {
            "23hr 00m left"
          } else if (timeLeft < 0L) {
            "00hr 00m left"
          } else {
            val seconds = timeLeft / 1000
            val minutes = seconds / 60 % 60
            // Hours are not wrapped because timeLeft is at most 82,800,000 here, i.e. 23 hours.
            String.format("%02dhr %02dm left", seconds / 3600, minutes)
          }
          val progressBar = freeProgressBar
          progressBar.max = 82800000
          // waitProgress is zero only when recoveryAt equals 82,800,000, which shows the colored
          // ticket and a full bar; any other value shows the gray ticket with waitProgress as the
          // bar position.
          if (waitProgress == 0) {
            val context = ticketImage.context
            Glide.with(context).load(R.drawable.ticket).into(ticketImage)
            remainingTimeText.text = "100%"
            freeStatusText.text = progressBar.resources.getText(R.string.now_available_for_free, null)
            progressBar.progress = 82800000
          } else {
            val context = ticketImage.context
            Glide.with(context).load(R.drawable.ticket_gray).into(ticketImage)
            remainingTimeText.text = timeLeftText
            freeStatusText.text = progressBar.resources.getText(R.string.wait_until_free, null)
            progressBar.progress = waitProgress
          }
          progressBar.secondaryProgress = 60
          showAllChaptersText.apply {
            // The link is hidden for fewer than 6 episodes.
            visibility = if (episodes.size < 6) View.GONE else View.VISIBLE
            text = "Show all " + episodes.size + " chapters"
            setOnClickListener(ComicDetailClickListener(fragment, 3))
          }
          episodesRecyclerView.adapter = EpisodeListAdapter2(
              episodes.run {
                when {
                  // Picks a window of at most five episodes, e.g. with 20 episodes index 17 gives
                  // 15 to 19, index 8 gives 8 to 12, and index 3 keeps the whole list; with 3
                  // episodes the first branch keeps all three because the start is clamped at 0.
                  state.readEpisodeIndex >= size - 5 -> {
                    subList(maxOf(size - 5, 0), size)
                  }
                  state.readEpisodeIndex > 4 && state.readEpisodeIndex < size - 5 -> {
                    subList(state.readEpisodeIndex, state.readEpisodeIndex + 5)
                  }
                  else -> this
                }
              }, fragment.viewModel, comicType, state.histories, waitProgress > 0)
          episodesRecyclerView.context.apply { episodesRecyclerView.layoutManager = ComicDetailContentsLayoutManager(this) }

          val recommendedComicTitles = state.titleResponse.recommendedComicTitles
          val recommendedRv = fragment.binding.recommendArea.recommendedRv
          recommendedRv.run {
            context.apply {
              this@run.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            }
          }
          // Adapter setup is posted to run after the current layout pass, and is skipped when the
          // fragment has no view.
          fragment.view?.let { recommendedRv.post(AdapterSetupTask(recommendedRv, recommendedComicTitles, it, this@DetailUiBinder.viewModel)) }
          fragment.binding.rootLayout.rootView.setVisibility(View.VISIBLE)
        }
      }
    }
  }
}
