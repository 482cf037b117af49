/*
 * Applies each emitted purchase-history list to the fragment. A non-empty list replaces the
 * adapter items and hides the empty view, while an empty list just shows the empty view and leaves
 * the old items in place.
 */
package app.coin.purchase

import android.view.View
import com.galritec.ui.coin.PurchaseHistoriesFragment
import kotlinx.coroutines.flow.FlowCollector

class PurchaseHistoriesCollector(
    private val fragment: PurchaseHistoriesFragment
) : FlowCollector<List<PurchaseHistoryUiModel>> {

    override suspend fun emit(value: List<PurchaseHistoryUiModel>) {
        if (value.isNotEmpty()) {
            val adapter = fragment.autoClearedAdapter
            adapter.update(value.map {
                PurchaseHistoryItem(it)
            })
            fragment.binding.emptyViewBinding.root.visibility = View.GONE
        } else {
            fragment.binding.emptyViewBinding.root.visibility = View.VISIBLE
        }
    }
}
