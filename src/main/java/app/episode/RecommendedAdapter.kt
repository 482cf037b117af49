/*
 * Binds each recommended title into a card whose size is derived from the width passed in. Each
 * card loads its image with Glide and routes image taps through DispatchClickListener with the
 * view model and the item. Edge cards are wider than the middle ones.
 */
package app.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.galritec.R
import com.galritec.data.entity.RecommendedComicTitle
import app.common.dpToPx
import app.databinding.RecommendItemBaseBinding
import app.comic.detail.ComicDetailViewModel
import app.comic.detail.DispatchClickListener

class RecommendedAdapter(
    private val titles: List<RecommendedComicTitle>,
    private val width: Int,
    private val viewModel: ComicDetailViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class RecommendedViewHolder internal constructor(val binding: RecommendItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val stableId = 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return RecommendedViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context),
                R.layout.item_recommend_list_layout, viewGroup, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RecommendedViewHolder
        val item = titles[position]
        val layoutWidth = width
        val viewModel = viewModel
        holder.binding.apply {
            val view = rootLayout
            // First and last items are wider and padded towards the list edges
            if (position == 0) {
                // Sizes truncate through toInt: a width of 100 gives edge cards 103 and middle
                // cards 91.
                view.layoutParams.width = (layoutWidth * 1.03).toInt()
                view.setPadding(16.dpToPx(), 0, 2.dpToPx(), 0)
            } else if (position == itemCount - 1) {
                view.layoutParams.width = (layoutWidth * 1.03).toInt()
                view.setPadding(2.dpToPx(), 0, 16.dpToPx(), 0)
            } else {
                view.layoutParams.width = (layoutWidth * 0.91).toInt()
                view.setPadding(2.dpToPx(), 0, 2.dpToPx(), 0)
            }
            // Every card's height is 1.56 times the width passed in, so a width of 100 gives 156.
            view.layoutParams.height = (layoutWidth * 1.56).toInt()
            // Loading into the same view cancels any earlier request for it, so a recycled card
            // does not show the previous title's image.
            Glide.with(recommendImage).load(item.imageUrl).placeholder(R.drawable.comicplaceholder)
                .into(recommendImage)
            recommendImage.setOnClickListener(DispatchClickListener(3, viewModel, item))
            recommendTitle.text = item.title
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
