/*
 * Shows tagged titles in the same row layout as the keyword adapter, with cover, title, author,
 * like and favourite counts, but without tag labels. onCreateViewHolder inflates
 * list_item_for_keyword for each row. onBindViewHolder casts every holder to
 * TaggedComicViewHolder, sizes only the image from the width given and loads the cover through
 * Glide. A click goes through DispatchClickListener instead of the keyword listener.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galritec.R
import app.comic.detail.DispatchClickListener
import com.galritec.data.entity.ComicTitleWithTags
import ui.databinding.ItemDetailBinding
import com.galritec.ui.search.SearchTopViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.databinding.DataBindingUtil

class TaggedComicAdapter(
    private val searchTopViewModel: SearchTopViewModel,
    private val titles: List<ComicTitleWithTags>,
    private val width: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = titles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as TaggedComicViewHolder)
        val comic = titles[position]
        viewHolder.binding.imageView.layoutParams.width = width
        // The height is 1.4 times the width, truncated by toInt; for example, a width of 250 gives
        // 350.
        viewHolder.binding.imageView.layoutParams.height = (width * 1.4).toInt()
        Glide.with(viewHolder.binding.root)
            .load(comic.imageUrl)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.binding.imageView)
        // Every field is written on every bind, so a recycled row shows no text left over from the
        // title it held before.
        viewHolder.binding.titleText.text = comic.title
        viewHolder.binding.authorText.text = comic.author
        viewHolder.binding.likeCountText.text = comic.likeCount.toString()
        viewHolder.binding.favoriteText.text = comic.favoriteCount.toString()
        // The first argument is 11, whereas ComicTitleAdapter passes 10 to the same listener
        // class.
        viewHolder.binding.root.setOnClickListener(DispatchClickListener(11, searchTopViewModel, comic))
    }

    class TaggedComicViewHolder(val binding: ItemDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<ItemDetailBinding>(
            inflater, R.layout.list_item_for_keyword, viewGroup, false
        )
        return TaggedComicViewHolder(binding)
    }
}
