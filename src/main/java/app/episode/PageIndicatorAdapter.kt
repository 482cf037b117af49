/*
 * Fills a fixed two-page indicator: every bind inflates the same page layout and picks its image
 * by position. The page count and the image order are set entirely in this adapter.
 */
package app.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galritec.R
import app.databinding.PageBinding

class PageIndicatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return PageViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context),
                R.layout.item_dialog_page_layout, viewGroup, false, null))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PageViewHolder
        // Position 1 shows the coin page and position 0 the ticket page.
        holder.binding.pageImage.setImageResource(if (position == 1) R.drawable.coin_page else R.drawable.ticket_page)
    }

    override fun getItemCount(): Int {
        return 2
    }

    class PageViewHolder internal constructor(val binding: PageBinding) : RecyclerView.ViewHolder(binding.root)
}
