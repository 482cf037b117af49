/*
 * Holds a card's binding so the adapter can reach its views directly.
 */
package app.reading.model

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageTextFlowBindingBase

class PopularTitleViewHolder(
    val binding: ImageTextFlowBindingBase
) : RecyclerView.ViewHolder(binding.root)
