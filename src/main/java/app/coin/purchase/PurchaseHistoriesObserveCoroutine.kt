package app.coin.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.coin.PurchaseHistoriesFragment

// Collects the purchase histories while the fragment is at least started.
suspend fun PurchaseHistoriesFragment.observeHistories() {
    // Collection stops when the fragment drops below STARTED and restarts from scratch when it is
    // started again.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.historiesView.collect(PurchaseHistoriesCollector(this@observeHistories))
    }
}
