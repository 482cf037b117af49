/*
 * Lists tags as "#"-prefixed labels. Taps go through DispatchClickListener with 2, the view model
 * and the bare tag text.
 */
package app.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galritec.R
import app.databinding.DetailTopTagRowBinding as TopTagRowBinding
import app.comic.detail.ComicDetailViewModel
import app.comic.detail.DispatchClickListener

class TopTagAdapter(
    private val tags: List<String>,
    private val viewModel: ComicDetailViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TopTagViewHolder internal constructor(val binding: TopTagRowBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val stableId = 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return TopTagViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context),
                R.layout.detail_top_tag_row, viewGroup, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TopTagViewHolder
        // The position indexes tags directly, so the list must not change size without the adapter
        // being notified.
        val tagText = tags[position]

        holder.binding.apply {
            tagLabel.text = "#${tagText}"
            tagLabel.text = "#${tagText}"
            // The listener gets the tag without the "#" prefix. A new listener per bind keeps
            // recycled rows pointing at their current tag.
            tagLabel.setOnClickListener(DispatchClickListener(2, viewModel, tagText))
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }
}
