package app.webtoon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.HomeZonesBinding
import app.comic.detail.DispatchClickListener
import app.comic.viewer.ZenteTixState
import app.device.NetworkUtils
import app.glide.GlideRequestBuilder
import app.glide.GlideRequestManager
import app.glide.ImageKey
import app.reading.model.SpacingItemDecoration
import app.task.ViewUpdateTask

import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.data.entity.ComicEpisode
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel

import kotlin.jvm.internal.Ref

import m4.l_2
import ixrivio.WebtoonActionClickListener
import ixrivio.WebtoonViewHolder
import x4.i_2

/**
 * The list holds one row per page URL plus one extra. The last URL's position shows
 * recommendations, and the extra final row shows episode info.
 */
class WebtoonEpisodeAdapter(val viewModel: WebtoonZenteTixViewModel, val layoutData: ZenteTixState, val view: View, val enabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        // Two URLs give 3 rows: one image, then recommendations, then the episode row. With no
        // URLs there is one row, which falls to the episode branch.
        return layoutData.pageUrls.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as WebtoonViewHolder)
        val binding = viewHolder.binding
        // The flag starts true for every bind and is shared with the click listener on the row.
        val flag = Ref.BooleanRef()
        flag.element = true
        binding.rootLayout.setOnClickListener(DispatchClickListener(8, flag, viewModel))
        when (position) {
            in 0..layoutData.pageUrls.size - 2 -> {
                binding.setImageVisible(true)
                binding.setPopularVisible(false)
                binding.setTicketVisible(false)
                val pageUrl = layoutData.pageUrls[position]
                val thumbnailUrl = layoutData.thumbnailUrl

                val key = ImageKey(pageUrl, thumbnailUrl)
                val context = binding.root.context
                (((Glide.with(context) as GlideRequestManager).k()
                    .S(key) as GlideRequestBuilder<*>).q(view.width, view.height).r(
                        R.drawable.placeholder
                    ).w(
                        i_2.b, true
                    ) as GlideRequestBuilder<*>)
                    .e(l_2.c).M(binding.imageView)
            }
            layoutData.pageUrls.size - 1 -> {
                binding.setImageVisible(false)
                binding.setPopularVisible(true)
                binding.setTicketVisible(false)
                val recyclerView = binding.recommendZone.recyclerView
                recyclerView.setHasFixedSize(true)
                // Tablets get 3 columns, others 2. The same count sets the grid, the spacing and
                // the width divisor.
                val spanCount = if (NetworkUtils.isTablet(binding.recommendZone.root.context)) 3 else 2
                // Converts dp to px with rounding. For example, at density 2.75, 4 dp is (11 +
                // 0.5).toInt() = 11 px and 10 dp is 28 px.
                val smallSpacing = (
                        4 * recyclerView.context.resources.displayMetrics.density + 0.5f
                        ).toInt()
                val largeSpacing =
                    (10 * recyclerView.context.resources.displayMetrics.density + 0.5f).toInt()
                // This runs on every bind of this row, so each rebind adds another decoration to
                // the same RecyclerView.
                recyclerView.addItemDecoration(SpacingItemDecoration(spanCount, smallSpacing, largeSpacing))
                val view2 = recyclerView.rootView
                // Posting defers the adapter setup until after layout, so the root width is
                // measured when items are sized as width / spanCount - 40.
                view2?.let { recyclerView.post(ViewUpdateTask(recyclerView, layoutData, view2, spanCount, viewModel, 2)) }
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount, RecyclerView.HORIZONTAL, false)
                recyclerView.isNestedScrollingEnabled = false
            }
            else -> {
                binding.setImageVisible(false)
                binding.setPopularVisible(false)
                binding.setTicketVisible(true)
                binding.setFavoriteVisible(false)
                layoutData.episode?.let {
                    binding.favoriteZone.setShortTitle(it.shortTitle)
                    binding.favoriteZone.setTitle(it.title)
                    when (it.readingType) {
                        ComicEpisode.ReadingType.TICKET -> {
                            binding.favoriteZone.setCoinVisible(false)
                            binding.favoriteZone.setStatusIcon(R.drawable.ic_status_ticket)
                        }
                        ComicEpisode.ReadingType.COIN -> {
                            binding.favoriteZone.setCoinVisible(true)
                            binding.favoriteZone.setStatusIcon(R.drawable.ic_coin)
                        }
                        else -> {
                            binding.favoriteZone.setCoinVisible(false)
                            binding.favoriteZone.setStatusIcon(R.drawable.ic_status_free)
                        }
                    }
                } ?: let {
                    binding.setFavoriteVisible(true)
                }
                binding.favoriteZone.favoriteButton.isSelected = layoutData.selected
                binding.favoriteZone.favoriteButton.setOnClickListener(WebtoonActionClickListener(viewModel, 0))
                binding.favoriteZone.navigationZone.topButton.setOnClickListener(WebtoonActionClickListener(viewModel, 1))
                // The labels are shown only when neither one is "00".
                if (layoutData.firstLabel != "00" && layoutData.secondLabel != "00") {
                    viewHolder.updateVisibility(true, enabled)
                    binding.favoriteZone.labelZone.firstLabelText.text = layoutData.firstLabel
                    binding.favoriteZone.labelZone.secondLabelText.text = layoutData.secondLabel
                } else {
                    viewHolder.updateVisibility(false, enabled)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<HomeZonesBinding>(inflater, R.layout.list_webtoon_layout, parent, false)
        return WebtoonViewHolder(binding)
    }


}
