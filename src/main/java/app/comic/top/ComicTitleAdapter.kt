/*
 * Binds comic covers into fixed-size cards for a horizontal list, sizing each card from the screen
 * width passed in. Tapping a cover asks the view model to open that comic by its key.
 */
package app.comic.top

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.databinding3.ImageCardBinding
import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.ui.comic.top.IxviLiaViewModel
import history.ComicTitle

class ComicTitleAdapter(private val screenWidth: Int, private val ixviLiaViewModel: IxviLiaViewModel, private val comicTitle: List<ComicTitle>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ComicViewHolder(val binding: ImageCardBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = comicTitle.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImageCardBinding = ImageCardBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ComicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ComicViewHolder

        val ixviLiaViewModel = ixviLiaViewModel
        val title = comicTitle[position]

        holder.binding.rootLayout.apply {

            // The first and last cards get 8dp on their outer edge and 2dp inside, and middle
            // cards get 2dp on both sides. With one item, position 0 wins and the first-card
            // padding applies.
            if (position == 0) {
                layoutParams.width = (screenWidth * 0.8).toInt()
                setPadding(8.dpToPx(), 0, 2.dpToPx(), 0)
            } else if (position == itemCount - 1) {
                layoutParams.width = (screenWidth * 0.8).toInt()
                setPadding(2.dpToPx(), 0, 8.dpToPx(), 0)
            } else {
                layoutParams.width = (screenWidth * 0.8).toInt()
                setPadding(2.dpToPx(), 0, 2.dpToPx(), 0)
            }

            layoutParams.height = (screenWidth * 1.1).toInt()

            holder.binding.imageView.setOnClickListener { ixviLiaViewModel.openComic(title.key) }

            Glide.with(holder.binding.imageView)
                .load(title.imageUrl)
                .placeholder(R.drawable.comicplaceholder)

                .into(holder.binding.imageView)
        }
    }
}
