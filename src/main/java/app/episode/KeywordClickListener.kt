/*
 * Serves two screens with one click listener. The constructor used fixes the kind, the target view
 * model and a payload, and onClick casts them back by kind. For the comic detail kind it opens the
 * tag, launches the close-info action in the view model's scope and dismisses the dialog. For the
 * search kind it selects the key of the title it was given.
 */
package app.episode

import android.app.Dialog
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galritec.data.entity.ComicTitleWithTags
import com.galritec.ui.search.SearchTopViewModel
import app.comic.detail.CloseInfoAction
import app.comic.detail.ComicDetailViewModel
import kotlinx.coroutines.launch

class KeywordClickListener : View.OnClickListener {
    enum class Kind { ComicDetail, SearchTopKeyword }

    private val kind: Kind
    private val target: ViewModel
    private val tagText: String
    /**
     * Holds the Dialog or the ComicTitleWithTags depending on kind; the casts in onClick rely on
     * each constructor having paired them.
     */
    private val payload: Any

    constructor(dialog: Dialog, viewModel: ComicDetailViewModel, tagText: String) {
        kind = Kind.ComicDetail
        target = viewModel
        this.tagText = tagText
        payload = dialog
    }

    constructor(viewModel: SearchTopViewModel, title: ComicTitleWithTags, tagText: String?) {
        kind = Kind.SearchTopKeyword
        target = viewModel
        this.tagText = tagText.orEmpty()
        payload = title
    }

    override fun onClick(v: View?) {
        when (kind) {
            Kind.ComicDetail -> {
                val viewModel = target as ComicDetailViewModel
                val dialog = payload as Dialog
                viewModel.openTag(tagText)
                // launch returns at once, so the dialog is dismissed without waiting for the close
                // action to finish.
                viewModel.viewModelScope.launch { CloseInfoAction(viewModel).close() }
                dialog.dismiss()
            }
            Kind.SearchTopKeyword -> {
                val viewModel = target as SearchTopViewModel
                val title = payload as ComicTitleWithTags
                viewModel.selectKeyword(title.key)
            }
        }
    }
}
