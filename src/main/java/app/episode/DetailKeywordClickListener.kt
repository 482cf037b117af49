package app.episode

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.comic.detail.CloseInfoAction
import app.comic.detail.ComicDetailViewModel
import kotlinx.coroutines.launch

/**
 * The comic detail's branch of the shared [KeywordClickListener], split out for this screen: a
 * tag in the info popup asks the Top screen for the tag search and closes the popup.
 */
class DetailKeywordClickListener(
    private val dialog: Dialog,
    private val viewModel: ComicDetailViewModel,
    private val tagText: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The tag event is posted and the close action launched before the dialog is dismissed.
        viewModel.openTag(tagText)
        viewModel.viewModelScope.launch { CloseInfoAction(viewModel).close() }
        dialog.dismiss()
    }
}
