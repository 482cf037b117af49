/*
 * RecyclerView adapter that shows a fixed list of ComicTitle entries as fixed-width cards with an
 * image, a title and tag labels. Each bind sizes the card from itemWidth, rebuilds the tag views
 * in the container and flow, loads the image with Glide and attaches a click listener that reports
 * the title's key through listener.
 */
package app.reading.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galritec.R
import com.galritec.data.entity.ComicTitle
import databinding.ImageTextFlowBindingBase
import databinding.TextViewBindingBase

class PopularTitleAdapter(
    val comicList: List<ComicTitle>,
    private val itemWidth: Int
) : RecyclerView.Adapter<PopularTitleViewHolder>() {

    /**
     * lateinit: a tap on a card before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnTitleClickListener

    interface OnTitleClickListener {
        fun onTitleClick(key: String)
    }

    override fun getItemCount(): Int {
        return comicList.size
    }

    override fun onBindViewHolder(holder: PopularTitleViewHolder, position: Int) {
        val title = comicList[position]

        holder.binding.root.layoutParams.width = itemWidth
        // The image height is 70% of the card width, e.g. itemWidth 300 gives 210.
        holder.binding.imageView.layoutParams.height = (itemWidth * 0.7f).toInt()

        holder.binding.label.text = title.title
        val container = holder.binding.container
        // Walks backwards so removeViewAt(i) does not shift indexes still to visit; only children
        // bound as TextViewBindingBase (the tag labels) are removed, so the card's other children
        // stay.
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            if (DataBindingUtil.getBinding<ViewDataBinding>(child) is TextViewBindingBase) {
                holder.binding.flow.removeView(child)
                container.removeViewAt(i)
            }
        }
        if (title.tags != null) {
            // Tag views from the previous bind are removed above, then added again here.
            for (tag in title.tags) {
                val tagTv = DataBindingUtil.inflate<TextViewBindingBase>(
                    LayoutInflater.from(holder.binding.root.context), R.layout.list_popular_tag_text_view, null, false)
                (tagTv.root as TextView).apply {
                    text = "#$tag"
                    // A fresh id for each tag view keeps ids distinct within the container.
                    id = View.generateViewId()
                }
                holder.binding.container.addView(tagTv.root)
                holder.binding.flow.addView(tagTv.root)
            }
        }

        holder.binding.setIsManga(title.comicType == "manga")

        Glide.with(holder.binding.root)
            .load(title.eyecatchImageUrl)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.binding.imageView)

        holder.binding.container.apply {
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }

        // The listener captures the position at bind time, so it relies on the list order matching
        // the last bind.
        holder.itemView.setOnClickListener(PopularTitleClickListener(this, position))
    }

    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): PopularTitleViewHolder {
        val binding = DataBindingUtil.inflate<ImageTextFlowBindingBase>(LayoutInflater.from(vg.context), R.layout.list_popular_titles, vg, false)
        return PopularTitleViewHolder(binding)
    }

}
