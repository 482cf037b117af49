/*
 * Fills a grid of comic title cards. Each card gets a thumbnail sized from the given width, the
 * title, up to two hashtags, an optional note and a manga flag. Thumbnails load through Glide with
 * a placeholder, centre cropping and full disk caching. A tap on a card calls the view model's
 * dispatchClicked with that title.
 */
package ixvilia.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding3.ComicItemBinding

import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.data.entity.ComicTitle
import com.galritec.ui.comic.top.IxviLiaViewModel

import com.bumptech.glide.load.engine.DiskCacheStrategy

//漫画のタイトルのリスト
class ComicTitleAdapter(
    private val itemWidth: Int,
    private val ixviLiaViewModel: IxviLiaViewModel,
    private val comicTitles: List<ComicTitle>
) : RecyclerView.Adapter<ComicTitleAdapter.ComicTitleViewHolder>() {
    /**
     * Shows at most nine cards. With 12 titles it shows 9, and with 5 it shows 5.
     */
    override fun getItemCount() = if (comicTitles.size > 8) 9 else comicTitles.size

    override fun onBindViewHolder(holder: ComicTitleViewHolder, position: Int) {
        holder.run {
            bind(ixviLiaViewModel, comicTitles[position], itemWidth)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ComicTitleViewHolder = ComicTitleViewHolder(
        ComicItemBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
    )


    class ComicTitleViewHolder(private val binding: ComicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(ixviLiaViewModel: IxviLiaViewModel, comicTitle: ComicTitle, itemWidth: Int) {
            binding.run {
                // The layout params are changed in place, and the height is 1.4 times the width.
                // For example, a width of 330 gives a height of 462.
                thumbnail.layoutParams.width = itemWidth
                thumbnail.layoutParams.height = (itemWidth * 1.4).toInt()
                titleText.text = comicTitle.title
                setTagText(comicTitle.tags)
                setNote(comicTitle.note)
                // The flag is true only when comicType equals "manga" exactly.
                setIsManga(comicTitle.comicType == "manga")

                Glide.with(root)
                    .load(comicTitle.imageUrl)
                    .placeholder(R.drawable.comicplaceholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(thumbnail)
                // The listener is replaced on each bind, so a recycled holder dispatches the title
                // it currently shows.
                rootLayout.setOnClickListener {
                    ixviLiaViewModel.dispatchClicked(comicTitle)
                }
            }
        }

        // Null tags leave tagText as it is, while an empty list hides it.
        private fun ComicItemBinding.setTagText(tags: List<String>?) {
            tags?.let {
                if (it.isNotEmpty()) {
                    tagText.visibility = View.VISIBLE
                    // Builds "#a", or "#a #b" when there are exactly two tags. With three or more
                    // tags only the first is shown, so ["x","y"] gives "#x #y" but ["x","y","z"]
                    // gives "#x".
                    var tagString = "#"
                    tagString += it[0]
                    if (it.size == 2) {
                        tagString += " #"
                        tagString += it[1]
                    }
                    tagText.text = tagString
                } else {
                    tagText.visibility = View.GONE
                }
            }
        }

        // A blank note hides noticeText, and a null note leaves it as it is.
        private fun ComicItemBinding.setNote(note: String?) {
            note?.let {
                if (it.isNotBlank()) {
                    noticeText.visibility = View.VISIBLE
                    noticeText.text = it
                } else {
                    noticeText.visibility = View.GONE
                }
            }
        }

    }
}
