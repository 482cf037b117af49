/*
 * Shows a horizontal carousel of images, one row per CarouselImage in the given list. Each bind
 * loads the image URL with Glide into the row's ImageView and attaches a DispatchClickListener
 * that carries that image and the view model.
 */
package app.comic.top

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comic.detail.DispatchClickListener
import app.databinding3.ImageViewBinding
import com.bumptech.glide.Glide
import com.galritec.R
import com.galritec.data.entity.CarouselImage
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CarouselAdapter(private val ixviLiaViewModel: IxviLiaViewModel, private val carouselImages: List<CarouselImage>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CarouselViewHolder(val binding: ImageViewBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = carouselImages.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImageViewBinding = ImageViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return CarouselViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CarouselViewHolder is ever created, so this cast holds; any other holder type would
        // throw ClassCastException.
        holder as CarouselViewHolder
        val ixviLiaViewModel = ixviLiaViewModel
        val carouselImage = carouselImages[position]

        holder.binding.imageView.setOnClickListener(DispatchClickListener(4, carouselImage, ixviLiaViewModel))

        Glide
            .with(holder.binding.root)
            .load(carouselImage.imageUrl)
            .placeholder(R.drawable.carouselplaceholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.binding.imageView)


    }
}
