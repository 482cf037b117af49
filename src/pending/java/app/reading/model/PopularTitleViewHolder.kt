package app.reading.model

import androidx.recyclerview.widget.RecyclerView
import databinding.ListPopularTitlesBinding

/**
 * Holds the binding for one popular-title card.
 */
class PopularTitleViewHolder(
    val binding: ListPopularTitlesBinding
) : RecyclerView.ViewHolder(binding.root)
