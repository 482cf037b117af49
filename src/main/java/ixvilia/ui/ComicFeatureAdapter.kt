/*
 * Shows a list of comic features. Each row has a header title, a show-more button and a nested
 * three-column grid of that feature's titles, built by ComicTitleAdapter. The adapter passes its
 * item width and the shared view model to each holder, and each bind creates a fresh inner
 * adapter. A show-more tap calls the view model's moreClicked with that feature.
 */
package ixvilia.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding3.HeaderRecyclerBinding

import com.galritec.data.entity.ComicFeature
import com.galritec.ui.comic.top.IxviLiaViewModel

class ComicFeatureAdapter(
    private val itemWidth: Int,
    private val ixviLiaViewModel: IxviLiaViewModel,
    private val comicFeatures: List<ComicFeature>
) : RecyclerView.Adapter<ComicFeatureAdapter.ComicFeatureViewHolder>() {
    /**
     * There is one row per feature, including features with no titles, which bind then hides.
     */
    override fun getItemCount() = comicFeatures.size

    override fun onBindViewHolder(holder: ComicFeatureViewHolder, position: Int) {
        holder.run { bind(ixviLiaViewModel, comicFeatures[position], itemWidth) }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ComicFeatureViewHolder {
        return ComicFeatureViewHolder(
            HeaderRecyclerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }


    class ComicFeatureViewHolder(private val binding: HeaderRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(ixviLiaViewModel: IxviLiaViewModel, comicFeature: ComicFeature, itemWidth: Int) {
            binding.run {
                // A feature with no titles is collapsed with GONE rather than dropped, so
                // positions still match comicFeatures.
                if (comicFeature.comicTitles.isNotEmpty()) {
                    rootLayout.visibility = View.VISIBLE
                    headerTitle.text = comicFeature.title
                    showMoreButton.setOnClickListener { ixviLiaViewModel.moreClicked(comicFeature) }
                    recyclerView.run {
                        setHasFixedSize(true)
                        // Each grid cell gets a third of the row width minus 30. For example, an
                        // itemWidth of 1080 gives 360 - 30 = 330 per cell.
                        adapter =
                            ComicTitleAdapter(
                                itemWidth / 3 - 30,
                                ixviLiaViewModel,
                                comicFeature.comicTitles
                            )
                        layoutManager = GridLayoutManager(context, 3)
                        // With nested scrolling off, the inner grid does not scroll on its own
                        // inside the outer list.
                        isNestedScrollingEnabled = false
                    }
                } else {
                    rootLayout.visibility = View.GONE
                }
            }
        }
    }
}
