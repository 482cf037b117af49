/*
 * Binds a fixed list of comic titles into RecyclerView rows built from one layout, one row per
 * title. onCreateViewHolder inflates each row and wraps its binding in a ComicTitleViewHolder.
 * onBindViewHolder relies on that, because it casts every holder to that type. It sizes the whole
 * row from the width given, fills the text and manga flag, loads the cover through Glide and
 * attaches a click listener.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galritec.R
import app.comic.detail.DispatchClickListener
import com.galritec.data.entity.ComicTitle
import ui.databinding.MangaToggleBinding
import com.galritec.ui.search.SearchTopViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.databinding.DataBindingUtil

class ComicTitleAdapter(
    private val searchTopViewModel: SearchTopViewModel,
    private val comicList: List<ComicTitle>,
    private val width: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = comicList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ComicTitleViewHolder)
        val title = comicList[position]
        // The row's existing layout params are changed in place on every bind, so a recycled row
        // always takes the current width. For example, a width of 300 gives a height of 570, and a
        // width of 101 gives 191, because toInt truncates 191.9.
        viewHolder.binding.root.layoutParams.width = width
        viewHolder.binding.root.layoutParams.height = (width * 1.9).toInt()

        viewHolder.binding.textView.text = title.title
        // The flag is true only for an exact, case-sensitive match of "manga"; any other value,
        // including "Manga", gives false.
        viewHolder.binding.setIsManga(title.comicType == "manga")

        Glide.with(holder.binding.root)
            .load(title.imageUrl)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.binding.imageView)

        // A new listener is made on each bind, so a recycled row dispatches the title at its
        // current position, never one it showed earlier.
        viewHolder.binding.root.setOnClickListener(DispatchClickListener(10, searchTopViewModel, title))
    }

    class ComicTitleViewHolder(val binding: MangaToggleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<MangaToggleBinding>(
            inflater,
            R.layout.list_item,
            viewGroup,
            false
        )
        return ComicTitleViewHolder(binding)
    }
}
