/*
 * Binds each episode of a fixed list into a row and attaches a listener that starts the episode
 * with a chosen read type. The row shows the titles, an access icon, an optional expiry note and a
 * selected state. Each bind collects episode ids from the first entry in readFlow's replay cache.
 * It then derives a read type from the reading type and ticketMode, and lets matching history
 * entries override it. The read type sits in a holder shared with the click listener, so the last
 * value set during the bind is what a click passes on.
 */
package app.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galritec.R
import com.galritec.data.entity.ComicEpisode
import com.galritec.data.entity.ComicEpisode.ReadingType
import app.databinding.ComicItemBinding
import app.comic.detail.ComicDetailViewModel
import history.EpisodeHistory as ComicHistory2
import app.reading.model.ReadType
import ref.MutableHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpisodeListAdapter2(
    private val episodes: List<ComicEpisode>,
    private val viewModel: ComicDetailViewModel,
    private val comicType: String,
    private val histories: List<ComicHistory2>,
    private val ticketMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return EpisodeViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.item_list_layout, viewGroup, false, null
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EpisodeViewHolder
        // groupBy serves only to visit each entry and collect its episodeId, and the map it
        // returns is discarded. An empty cache leaves the id list empty, so no row is selected.
        val list = viewModel.readFlow.replayCache
        val checkList = mutableListOf<Int>()
        if (list.isNotEmpty()) {
            list[0].groupBy {
                checkList.add(it.episodeId)
            }
        }

        val episode = episodes[position]

        viewModel.apply {
            holder.binding.setSelected(if (checkList.isNotEmpty()) checkList.contains(episode.id) else false)
            holder.binding.priceText.text = episode.shortTitle
            holder.binding.firstLabel.text = episode.title

            // Starts as TICKET_COIN, which is kept for reading types not matched below.
            val readType = MutableHolder<ReadType>()
            readType.value = ReadType.TICKET_COIN
            when (episode.readingType) {
                ReadingType.TICKET -> {
                    // Under ticketMode a ticket episode stays TICKET_COIN, though an expiring
                    // history entry below can still make it TICKET.
                    readType.value = if (!ticketMode) ReadType.TICKET else ReadType.TICKET_COIN
                    holder.binding.coinIcon.setImageResource(R.drawable.ticket_icon)
                }
                ReadingType.FREE -> {
                    readType.value = ReadType.FREE
                    holder.binding.coinIcon.setImageResource(R.drawable.free_icon)
                }
                ReadingType.COIN -> {
                    readType.value = ReadType.COIN
                }
                else -> {}
            }

            // Non-COIN episodes always show only coinIcon, listed or not. A COIN episode shows
            // countText when its id is listed and coverImage otherwise.
            if (episode.readingType == ReadingType.COIN && checkList.contains(episode.id)) {
                holder.binding.countText.visibility = View.VISIBLE
                holder.binding.coverImage.visibility = View.GONE
                holder.binding.coinIcon.visibility = View.GONE
            } else if (episode.readingType == ReadingType.COIN) {
                holder.binding.countText.visibility = View.GONE
                holder.binding.coverImage.visibility = View.VISIBLE
                holder.binding.coinIcon.visibility = View.GONE
            } else if (episode.readingType == ReadingType.TICKET && checkList.contains(episode.id)) {
                holder.binding.countText.visibility = View.GONE
                holder.binding.coverImage.visibility = View.GONE
                holder.binding.coinIcon.visibility = View.VISIBLE
            } else {
                holder.binding.countText.visibility = View.GONE
                holder.binding.coverImage.visibility = View.GONE
                holder.binding.coinIcon.visibility = View.VISIBLE
            }

            val DATE_FORMAT: DateFormat = SimpleDateFormat("M/d HH:mm", Locale.US)
            // Cleared first so a recycled row does not keep a previous episode's expiry.
            holder.binding.secondLabel.text = ""

            // History entries are applied in list order, so a later match can overwrite what an
            // earlier one set. A purchased match forces REREAD and the countText-only layout over
            // every choice above.
            for (it in histories) {
                if (it.episodeId == episode.id) {
                    // Only a ticket episode with a non-null expiry switches to TICKET and shows a
                    // label such as "Expires at: 3/7 09:05".
                    it.expiresAt?.apply {
                        val date = Date(this)
                        if (episode.readingType == ReadingType.TICKET) {
                            readType.value = ReadType.TICKET
                            holder.binding.secondLabel.text = "Expires at: " + DATE_FORMAT.format(date)
                        }
                    }
                    if (it.purchased) {
                        readType.value = ReadType.REREAD
                        holder.binding.countText.visibility = View.VISIBLE
                        holder.binding.coverImage.visibility = View.GONE
                        holder.binding.coinIcon.visibility = View.GONE
                    }
                }
            }

            // A fresh listener per bind captures this row's episode and holder, so a recycled row
            // never starts the previous episode.
            holder.binding.root.setOnClickListener(
                EpisodeClickListener2(
                    viewModel,
                    episode,
                    comicType,
                    readType
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    class EpisodeViewHolder internal constructor(val binding: ComicItemBinding) : RecyclerView.ViewHolder(binding.root)
}
