/*
 * Feeds a RecyclerView of comic episodes from the latest value in the view model's episodeFlow
 * replay cache. Every count, type, bind and header lookup reads that value afresh, so the flow
 * must have emitted before the list is laid out. Items flagged as headers use the volume layout
 * and all others the plain layout, and both are filled through bindEpisodeViews. onBindViewHolder
 * first collects episode ids from the histories, then uses them to mark read rows and pick which
 * read-type views to show. As a sticky header provider, it finds the header that owns a row and
 * binds that header's volume image.
 */
package app.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comic.detail.ComicDetailViewModel
import app.databinding.VolumeItemBaseBinding
import app.databinding.VolumeItemBinding
import app.reading.model.ReadType
import app.viewdata.EpisodeViewData
import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.data.entity.ComicEpisode
import ref.MutableHolder

class EpisodeListAdapter(val viewModel: ComicDetailViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderProvider {

    companion object {
        /**
         * Shared by both holder types. It fills the titles, decides the read type a click will
         * send, shows one of three read-type views and attaches a new click listener. The read
         * type starts at TICKET_COIN and later steps may overwrite it, so the last matching step
         * wins; for example, a purchased COIN episode ends as REREAD.
         */
        @JvmStatic
        fun bindEpisodeViews(
            adapter: EpisodeListAdapter,
            position: Int,
            volumeTitle: TextView,
            comicTitle: TextView,
            readTypeImage: ImageView,
            readTypeCoin: ImageView,
            readTypeText: TextView,
            expiredAt: TextView,
            backgroundFrame: FrameLayout,
            historyIds: ArrayList<Int>
        ) {
            // The position indexes this freshly read list, so it must agree with the item count
            // the adapter last reported.
            val episodes = adapter.viewModel.episodeFlow.replayCache.first()
            val readType: MutableHolder<ReadType> = MutableHolder() // 읽기 상태를 판단할 readType
            readType.value = ReadType.TICKET_COIN
            volumeTitle.text = episodes.items[position].shortTitle
            comicTitle.text = episodes.items[position].episodeTitle
            // Cleared on every bind so that a recycled view does not keep an expiry text from an
            // earlier ticket row.
            expiredAt.text = ""

            if (episodes.items[position].readingType == ComicEpisode.ReadingType.TICKET) {
                // 만료 시간
                expiredAt.text = episodes.items[position].episodeExpire
                readType.value = ReadType.TICKET
            }

            when (episodes.items[position].readingType) {
                // Overrides the TICKET set just above, so for tickets the result depends only on
                // recoveryAt. With recoveryAt 0, 82800000 - 0 > 0 gives TICKET_COIN; with 90000000
                // the difference is negative, giving TICKET.
                ComicEpisode.ReadingType.TICKET -> {
                    // 82800000 ms = 23시간
                    readType.value =
                        if (82800000 - episodes.recoveryAt > 0) ReadType.TICKET_COIN else ReadType.TICKET
                    readTypeImage.setImageResource(R.drawable.ticket_icon)
                }

                // No icon is set for COIN, but the visibility block below hides readTypeImage for
                // every COIN row.
                ComicEpisode.ReadingType.COIN -> {
                    readType.value = ReadType.COIN
                }

                ComicEpisode.ReadingType.FREE -> {
                    readType.value = ReadType.FREE
                    readTypeImage.setImageResource(R.drawable.free_icon)
                }

                else -> {}
            }

            // Exactly one of text, coin icon and image is shown. A COIN episode already in history
            // shows the text, any other COIN episode shows the coin icon, and TICKET rows and all
            // other types show the image whether read or not.
            if (episodes.items[position].readingType == ComicEpisode.ReadingType.COIN && historyIds.contains(
                    episodes.items[position].itemId
                )
            ) {
                readTypeText.visibility = View.VISIBLE
                readTypeCoin.visibility = View.GONE
                readTypeImage.visibility = View.GONE
            } else if (episodes.items[position].readingType == ComicEpisode.ReadingType.COIN) {
                readTypeText.visibility = View.GONE
                readTypeCoin.visibility = View.VISIBLE
                readTypeImage.visibility = View.GONE
            } else if (episodes.items[position].readingType == ComicEpisode.ReadingType.TICKET && historyIds.contains(
                    episodes.items[position].itemId
                )
            ) {
                readTypeText.visibility = View.GONE
                readTypeCoin.visibility = View.GONE
                readTypeImage.visibility = View.VISIBLE
            } else {
                readTypeText.visibility = View.GONE
                readTypeCoin.visibility = View.GONE
                readTypeImage.visibility = View.VISIBLE
            }

            // A purchase overrides every earlier choice: the read type becomes REREAD and only the
            // text is shown, whatever the reading type.
            if (episodes.items[position].purchased) {
                readType.value = ReadType.REREAD
                readTypeText.visibility = View.VISIBLE
                readTypeCoin.visibility = View.GONE
                readTypeImage.visibility = View.GONE
            }

            // The listener holds the same holder, so the click sends the value chosen above; each
            // bind replaces the previous listener.
            backgroundFrame.setOnClickListener(EpisodeClickListener(adapter, episodes, position, readType))
        }
    }

    /**
     * Reads the same cached list as binding; first() throws NoSuchElementException if the replay
     * cache is empty.
     */
    override fun getItemCount(): Int {
        return (viewModel.episodeFlow.replayCache.first()).items.size
    }


    override fun getItemViewType(position: Int): Int {
        return if ((viewModel.episodeFlow.replayCache.first()).items[position].isHeader) TYPE_HEADER else TYPE_NORMAL
    }

    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val headerBinding = VolumeItemBinding.inflate(LayoutInflater.from(vg.context), vg, false)
        val normalBinding = VolumeItemBaseBinding.inflate(LayoutInflater.from(vg.context), vg, false)
        return when (viewType) {
            // A header item gets the volume layout with its sticky image; any other view type gets
            // the plain layout.
            TYPE_HEADER -> HeaderViewHolder(headerBinding)
            else -> NormalViewHolder(normalBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so it is one of the two BaseViewHolder
        // subclasses.
        val viewHolder = holder as BaseViewHolder
        val episodes = viewModel.episodeFlow.replayCache.first()
        val historyIds = arrayListOf<Int>() // histories의 id만 담고있는 리스트
        if (episodes.histories.isNotEmpty()) {
            // groupBy is used only for its side effect of appending each history's episodeId; an
            // id appears as often as it does in histories, and the returned map is dropped.
            episodes.histories.groupBy {
                historyIds.add(it.episodeId)
            }
        }

        if (viewHolder is HeaderViewHolder) {
            val volumeItem = viewHolder.binding
            // A header at position 0 gets no image here; its view is cleared instead, as for
            // non-headers, so a recycled holder loses an older image.
            if ((viewModel.episodeFlow.replayCache.first()).items[position].isHeader && position != 0) {
                Glide.with(volumeItem.stickyHeaderImage)
                    .load((viewModel.episodeFlow.replayCache.first()).items[position].volumeImageUrl)
                    .into(volumeItem.stickyHeaderImage)
            } else {
                Glide.with(volumeItem.stickyHeaderImage).clear(volumeItem.stickyHeaderImage)
            }
            // Header rows mark read episodes as selected, while normal rows below use highlighted
            // for the same test.
            volumeItem.setSelected(if (historyIds.isNotEmpty()) {
                historyIds.contains(episodes.items[position].itemId)
            } else {
                false
            })
            bindEpisodeViews(
                this,
                position,
                volumeItem.volumeTitle,
                volumeItem.comicTitle,
                volumeItem.readTypeImage,
                volumeItem.readTypeCoin,
                volumeItem.readTypeText,
                volumeItem.expiredText,
                volumeItem.backgroundFrame,
                historyIds
            )
        } else if (viewHolder is NormalViewHolder) {
            val volumeItem = viewHolder.binding
            volumeItem.setHighlighted(if (historyIds.isNotEmpty()) {
                historyIds.contains(episodes.items[position].itemId)
            } else {
                false
            })
            bindEpisodeViews(
                this,
                position,
                volumeItem.volumeTitle,
                volumeItem.comicTitle,
                volumeItem.readTypeImage,
                volumeItem.readTypeCoin,
                volumeItem.readTypeText,
                volumeItem.expiredText,
                volumeItem.frameLayout,
                historyIds
            )
        }
    }


    inner class HeaderViewHolder(val binding: VolumeItemBinding) : BaseViewHolder(binding.root)

    inner class NormalViewHolder(val binding: VolumeItemBaseBinding) : BaseViewHolder(binding.root)

    /**
     * Common base that lets onBindViewHolder cast any holder before branching on its subclass.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val TYPE_HEADER = 0
    private val TYPE_NORMAL = 1


    override fun isHeader(itemPos: Int): Boolean {
        return (viewModel.episodeFlow.replayCache.first()).items[itemPos].isHeader
    }

    /**
     * The header view must contain both ids, or the casts fail on null. Header positions load the
     * volume image with a placeholder, other positions clear it, and the contents frame is always
     * hidden.
     */
    override fun bindStickyHeader(header: View, itemPos: Int) {
        val volumeImage = header.findViewById<View>(R.id.sticky_header_image) as ImageView
        val contentsFrame = header.findViewById<View>(R.id.contents_frame) as FrameLayout
        if ((viewModel.episodeFlow.replayCache.first()).items[itemPos].isHeader) {
            Glide.with(volumeImage)
                .load((viewModel.episodeFlow.replayCache.first()).items[itemPos].volumeImageUrl)
                .placeholder(R.drawable.comicplaceholder).into(volumeImage)
        } else
            Glide.with(volumeImage).clear(volumeImage)

        contentsFrame.visibility = View.GONE
    }

    /**
     * Walks backward from itemPosition, including it, to the nearest header. With headers at 0 and
     * 5, position 7 gives 5 and position 3 gives 0. When no header lies at or before it, the
     * result is -1, and the check stops before isHeader(-1) is called.
     */
    override fun findHeaderPosition(itemPosition: Int): Int {
        var itemPos = itemPosition
        while (!isHeader(itemPos)) {
            --itemPos
            if (0 > itemPos) {
                itemPos = -1
                break
            }
        }
        return itemPos
    }

    override fun clearStickyHeader() {

    }
}
