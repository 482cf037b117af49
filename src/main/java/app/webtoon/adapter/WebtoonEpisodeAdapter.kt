/*
 * Shows one webtoon episode as a RecyclerView list of pages followed by extra rows, all inflated
 * from one layout. Binding data comes from layoutData. A row's position decides which section's
 * visibility flags are set and which views are filled. Clicks on the row and its buttons are
 * handed to listeners built around viewModel.
 */
package app.webtoon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.HomeZonesBinding
import app.comic.detail.DispatchClickListener
import app.home.layout.LayoutData
import app.util.NetworkUtils
import app.glide.DecryptableImage
import app.reading.model.PopularTitleAdapter
import ui.search.SpacingItemDecoration

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galritec.R
import com.galritec.data.entity.ComicEpisode
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

import kotlin.jvm.internal.Ref

import ixrivio.WebtoonActionClickListener
import ixrivio.WebtoonKeyListener
import ixrivio.WebtoonViewHolder

class WebtoonEpisodeAdapter(val viewModel: WebtoonZenteTixViewModel, val layoutData: LayoutData, val view: View, val enabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One row more than the URL count. With 5 URLs the count is 6: positions 0–3 show the images
     * of URLs 0–3, position 4 the popular grid, and position 5 the next-episode row.
     */
    override fun getItemCount(): Int {
        return layoutData.comicUrlList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as WebtoonViewHolder)
        val binding = viewHolder.binding
        // A fresh holder set to true on every bind, passed as mutable state to the row's click
        // listener.
        val flag = Ref.BooleanRef()
        flag.element = true
        binding.rootLayout.setOnClickListener(DispatchClickListener(8, flag, viewModel))
        // For a list of n URLs, positions 0 to n-2 are images, n-1 is the popular grid, and
        // anything higher falls to else.
        when (position) {
            in 0..layoutData.comicUrlList.size - 2 -> {
                binding.setImageVisible(true)
                binding.setPopularVisible(false)
                binding.setTicketVisible(false)
                val pageUrl = layoutData.comicUrlList[position]
                val secretKey = layoutData.secretKey

                // The page URL and layoutData.secretKey are loaded through Glide as one
                // DecryptableImage model.
                val key = DecryptableImage(pageUrl, secretKey)
                val context = binding.root.context
                // The build's request also set a boolean option of its obfuscated Glide (x4.i_2.b),
                // which names no public option; it is left out.
                Glide.with(context).asBitmap()
                    .load(key).override(view.width, view.height).placeholder(
                        R.drawable.placeholder
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imageView)
            }
            // The popular grid reuses this row's RecyclerView on every bind, so its setup must
            // tolerate running more than once.
            layoutData.comicUrlList.size - 1 -> {
                binding.setImageVisible(false)
                binding.setPopularVisible(true)
                binding.setTicketVisible(false)
                val recyclerView = binding.popularZone.recyclerView
                recyclerView.setHasFixedSize(true)
                // Tablets get three spans, other devices two.
                val spanCount = if (NetworkUtils.isTablet(binding.popularZone.root.context)) 3 else 2
                // Converts 4dp to pixels with rounding: at density 2.75, 4 × 2.75 + 0.5 = 11.5,
                // truncated to 11.
                val smallSpacing = (
                        4 * recyclerView.context.resources.displayMetrics.density + 0.5f
                        ).toInt()
                // Same rounding for 10dp: at density 2.75 this gives 28.
                val largeSpacing =
                    (10 * recyclerView.context.resources.displayMetrics.density + 0.5f).toInt()
                // This runs on every bind of this row, so the decoration is added only when the
                // RecyclerView has none yet.
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(SpacingItemDecoration(smallSpacing, largeSpacing, spanCount))
                val view2 = recyclerView.rootView
                // The adapter is set in a posted runnable so the root view's width is read later.
                // Each item is that width divided by the span count, minus 40: 1080 / 2 - 40 =
                // 500.
                view2?.let { recyclerView.post { recyclerView.adapter = PopularTitleAdapter(layoutData.popularTitles, view2.width / spanCount - 40).apply { listener = WebtoonKeyListener(viewModel) } } }
                // Horizontal grid: spanCount rows, scrolling sideways.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount, RecyclerView.HORIZONTAL, false)
                // Keeps this inner grid from taking part in nested scrolling with the outer list.
                recyclerView.isNestedScrollingEnabled = false
            }
            else -> {
                // This branch is the trailing next-episode row. The favorite flag starts off and
                // is turned on only when there is no next episode.
                binding.setImageVisible(false)
                binding.setPopularVisible(false)
                binding.setTicketVisible(true)
                binding.setFavoriteVisible(false)
                // readingType picks the status icon and whether the zone is enabled. Only COIN
                // enables it; TICKET and every other type disable it.
                layoutData.nextEpisodeData?.let {
                    binding.favoriteZone.setDescriptionText(it.shortTitle)
                    binding.favoriteZone.setTitleText(it.title)
                    when (it.readingType) {
                        ComicEpisode.ReadingType.TICKET -> {
                            binding.favoriteZone.setEnabled(false)
                            binding.favoriteZone.setTicketCount(R.drawable.ic_status_ticket)
                        }
                        ComicEpisode.ReadingType.COIN -> {
                            binding.favoriteZone.setEnabled(true)
                            binding.favoriteZone.setTicketCount(R.drawable.ic_coin)
                        }
                        else -> {
                            binding.favoriteZone.setEnabled(false)
                            binding.favoriteZone.setTicketCount(R.drawable.ic_status_free)
                        }
                    }
                } ?: let {
                    binding.setFavoriteVisible(true)
                }
                // The favorite button's selected state mirrors layoutData.isFavorite on every
                // bind.
                binding.favoriteZone.favButton.isSelected = layoutData.isFavorite
                // Both buttons share one listener type; 0 for favorite and 1 for next are the only
                // thing that tells them apart.
                binding.favoriteZone.favButton.setOnClickListener(WebtoonActionClickListener(viewModel, 0))
                binding.favoriteZone.ticketFrame.nextButton.setOnClickListener(WebtoonActionClickListener(viewModel, 1))
                // The labels are hidden only when both are "00".
                if (layoutData.recoveryHourText != "00" || layoutData.recoveryMinText != "00") {
                    // updateVisibility is handed whether recovery time is shown, plus the
                    // adapter's enabled flag from construction.
                    viewHolder.updateVisibility(true, enabled)
                    binding.favoriteZone.nextTitleFrame.hourText.text = layoutData.recoveryHourText
                    binding.favoriteZone.nextTitleFrame.minutesText.text = layoutData.recoveryMinText
                } else {
                    viewHolder.updateVisibility(false, enabled)
                }
            }
        }
    }

    /**
     * Every row, whatever its section, is inflated from list_webtoon_layout and wrapped in a
     * WebtoonViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<HomeZonesBinding>(inflater, R.layout.list_webtoon_layout, parent, false)
        return WebtoonViewHolder(binding)
    }


}
