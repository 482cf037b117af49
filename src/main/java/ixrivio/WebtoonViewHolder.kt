package ixrivio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeZonesBinding

/**
 * Holds the binding for one home zone row and shows or hides, all at once, the recovery title and
 * the next-title frame's badge, countdown texts and ticket image.
 */
class WebtoonViewHolder(val binding: HomeZonesBinding) : RecyclerView.ViewHolder(binding.root) {
    fun updateVisibility(isVisible: Boolean, areRelatedComicsVisible: Boolean) {
        // Both flags must be true to show the views. For example, true and false gives GONE, so
        // the hidden views also take no layout space.
        val visibility = when {
            isVisible && areRelatedComicsVisible -> View.VISIBLE
            else -> View.GONE
        }
        binding.favoriteZone.recoveryTitle.visibility = visibility
        binding.favoriteZone.nextTitleFrame.selreMexFrame.visibility = visibility
        binding.favoriteZone.nextTitleFrame.newText.visibility = visibility
        binding.favoriteZone.nextTitleFrame.inText.visibility = visibility
        binding.favoriteZone.nextTitleFrame.hourText.visibility = visibility
        binding.favoriteZone.nextTitleFrame.hourUnitText.visibility = visibility
        binding.favoriteZone.nextTitleFrame.minutesText.visibility = visibility
        binding.favoriteZone.nextTitleFrame.minUnitText.visibility = visibility
        binding.favoriteZone.nextTitleFrame.ticketImage.visibility = visibility
    }

    companion object {
        const val FLAG_NONE = 0x00000000
    }
}
