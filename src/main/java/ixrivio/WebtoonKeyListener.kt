/*
 * Forwards a clicked title's key to the view model by setting its action to a ComicKey event with
 * an empty second argument.
 */
package ixrivio

import app.reading.model.PopularTitleAdapter
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import event.ComicEventData

class WebtoonKeyListener(val viewModel: WebtoonZenteTixViewModel) : PopularTitleAdapter.OnTitleClickListener {
    override fun onTitleClick(cKey: String) {
        viewModel.action.setValue(ComicEventData.ComicKey(cKey, ""))
    }
}
