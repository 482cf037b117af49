/*
 * Runnable that attaches a new WebtoonEpisodeAdapter to the pinch RecyclerView, handing it the
 * view model, layout data, sticky view and recovery flag.
 */
package ui.ixrivio.listeners

import android.view.View
import app.home.layout.LayoutData
import app.webtoon.adapter.WebtoonEpisodeAdapter
import com.galritec.ui.comic.ixrivio.custom.PinchRecyclerView
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import kotlin.jvm.internal.Ref

class AdapterSetupRunnable(
    private val recyclerView: PinchRecyclerView,
    private val viewModel: WebtoonZenteTixViewModel,
    private val data: LayoutData,
    private val stickyView: View,
    private val isRecovery: Ref.BooleanRef
) : Runnable {

    override fun run() {
        // The shared ref is read when run() executes, not at construction, so a value
        // RecoveryFlagSetter wrote before this runs is the one the adapter gets.
        val shouldShowRecoveryTicket = isRecovery.element

        // Create the adapter and assign it to the RecyclerView
        val webtoonAdapter = WebtoonEpisodeAdapter(viewModel, data, stickyView, shouldShowRecoveryTicket)
        recyclerView.adapter = webtoonAdapter
    }
}
