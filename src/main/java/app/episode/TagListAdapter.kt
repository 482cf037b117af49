/*
 * Lists a comic's tags inside a dialog, each shown with a leading "#". Every tag gets a
 * comic-detail KeywordClickListener. A tap then opens that tag, runs the close-info action and
 * dismisses the same dialog passed in here.
 */
package app.episode

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galritec.R
import app.databinding.DetailInfoTagRowBinding
import app.comic.detail.ComicDetailViewModel

class TagListAdapter(
    private val tags: List<String>,
    private val viewModel: ComicDetailViewModel,
    private val dialog: Dialog
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TagViewHolder internal constructor(val binding: DetailInfoTagRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return TagViewHolder(
            DataBindingUtil.inflate<DetailInfoTagRowBinding>(LayoutInflater.from(viewGroup.context),
                R.layout.detail_info_tag_row, viewGroup, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TagViewHolder
        val tagText = tags[position]

        holder.binding.apply {
            // The "#" is for display only; the listener receives the bare tag, so "action" shows
            // as "#action" but opens "action".
            tagLabel.text = "#${tagText}"
            tagLabel.setOnClickListener(KeywordClickListener(dialog, viewModel, tagText))
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }
}
