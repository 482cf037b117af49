/*
 * Shows titles found for a keyword, each with its cover, title, author, like and favourite counts,
 * and one "#tag" label per tag. The labels are created at bind time and added both to the row's
 * root and to its flow view. The holder's tagViews records them, so the next bind of a recycled
 * row can take them out again. A click hands the view model, the comic and the keyword, which may
 * be null, to KeywordClickListener.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galritec.R
import app.episode.KeywordClickListener
import com.galritec.data.entity.ComicTitleWithTags
import ui.databinding.ItemDetailBinding
import ui.databinding.LabelBinding
import com.galritec.ui.search.SearchTopViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.databinding.DataBindingUtil

class SearchKeywordTitleAdapter(
    private val searchTopViewModel: SearchTopViewModel,
    private val titles: List<ComicTitleWithTags>,
    private val keyword: String?,
    private val width: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = titles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as TitleTagViewHolder)
        val comic = titles[position]
        viewHolder.binding.imageView.layoutParams.width = width
        // Only the image is sized here, not the whole row; for example, a width of 300 gives a
        // height of 420.
        viewHolder.binding.imageView.layoutParams.height = (width * 1.4).toInt()
        Glide.with(viewHolder.binding.root)
            .load(comic.imageUrl)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.binding.imageView)
        viewHolder.binding.titleText.text = comic.title
        viewHolder.binding.authorText.text = comic.author
        viewHolder.binding.likeCountText.text = comic.likeCount.toString()
        viewHolder.binding.favoriteText.text = comic.favoriteCount.toString()
        // Labels from an earlier bind are removed before this title's labels are added.
        viewHolder.tagViews.forEach {
            // Each label was added to both the flow and the root, so it is removed from both;
            // removing it from the flow alone would leave it in the root, and labels would pile up
            // as rows are recycled.
            viewHolder.binding.flow.removeView(it)
            viewHolder.binding.root.removeView(it)
        }
        // After clearing, the list holds only the labels made by the bind in progress; with no
        // tags, the row ends up with no labels.
        viewHolder.tagViews.clear()
        comic.tags.forEach {
            val inflater = LayoutInflater.from(viewHolder.binding.root.context)
            val binding: LabelBinding =
                DataBindingUtil.inflate(inflater, R.layout.list_item_text, null, false)
            // This cast requires the root of list_item_text to be a TextView, or binding throws
            // ClassCastException.
            val view = binding.root as TextView
            view.text = "#$it"
            // Each label gets a fresh id before it is handed to the flow, so labels in one row
            // never share an id.
            view.id = View.generateViewId()
            viewHolder.binding.root.addView(view)
            viewHolder.binding.flow.addView(view)
            viewHolder.tagViews.add(view)
        }
        viewHolder.binding.root.setOnClickListener(
            KeywordClickListener(searchTopViewModel, comic, keyword)
        )
    }

    class TitleTagViewHolder(val binding: ItemDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The labels this holder added in its most recent bind; the list lives as long as the
         * holder, across recycling.
         */
        val tagViews = mutableListOf<View>()

        companion object {
            val viewType = 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<ItemDetailBinding>(
            inflater, R.layout.list_item_for_keyword, viewGroup, false
        )
        return TitleTagViewHolder(binding)
    }
}
