package ixrivio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeZonesBinding

class WebtoonViewHolder(val binding: HomeZonesBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both flags must be true to show the zone; either false hides every listed view with GONE, so
     * it takes no layout space.
     */
    fun updateVisibility(isVisible: Boolean, areRelatedComicsVisible: Boolean) {
        val visibility = when {
            isVisible && areRelatedComicsVisible -> View.VISIBLE
            else -> View.GONE
        }
        binding.favoriteZone.recoveryTitle.visibility = visibility
        binding.favoriteZone.infoZone.visible.visibility = visibility
        binding.favoriteZone.infoZone.titleText.visibility = visibility
        binding.favoriteZone.infoZone.descriptionText.visibility = visibility
        binding.favoriteZone.infoZone.ticketFrame.visibility = visibility
        binding.favoriteZone.infoZone.favButton.visibility = visibility
        binding.favoriteZone.infoZone.rootLayout.visibility = visibility
        binding.favoriteZone.infoZone.recoveryTitle.visibility = visibility
        binding.favoriteZone.infoZone.statusView.visibility = visibility
    }

    companion object {
        /**
         * Zero means no flag bits are set.
         */
        const val FLAG_NONE = 0x00000000
    }
}
