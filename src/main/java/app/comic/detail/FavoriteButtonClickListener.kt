/*
 * Handles clicks on a comic detail button that either toggles a favorite or records a like,
 * depending on the Kind passed in. For Title, it flips the selection and recomputes the shown
 * count from viewData. It then calls updateFavorite on the fragment's view model with the new
 * selection. For Like, it flips the selection and shows likeCount + 1. It then launches likeComic
 * on the IO dispatcher in the view model's scope and stops accepting clicks.
 */
package app.comic.detail

import android.view.View
import android.widget.Button
import androidx.lifecycle.viewModelScope
import app.viewdata.TitleViewData
import com.galritec.ui.comic.detail.ComicDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteButtonClickListener : View.OnClickListener {

    constructor(
        button: Button,
        viewData: TitleViewData,
        fragment: ComicDetailFragment,
        kind: Kind
    ) {
        this.view = button
        this.viewData = viewData
        this.detailFragment = fragment
        this.kind = kind
    }

    val view: Button
    val viewData: TitleViewData
    val detailFragment: ComicDetailFragment
    val kind: Kind

    override fun onClick(v: View?) {
        when(kind){
            Kind.Title -> {
                view.apply {
                    isSelected = !isSelected
                    // The title counts as already favorited when favoriteRegisterCount exceeds
                    // favoriteCount; for example, 11 against 10 gives true.
                    val wasFavorite = viewData.favoriteRegisterCount > viewData.favoriteCount
                    // isSelected is already the new state here. With favoriteCount 10 and
                    // wasFavorite false, selecting shows 11 and deselecting shows 10. The last
                    // branch parses the current button text, so that text must be numeric or toInt
                    // throws NumberFormatException.
                    text = if (isSelected && wasFavorite.not()) {
                        // お気に入りを登録しており, 今までお気に入りじゃなかった場合
                        "${viewData.favoriteCount + 1}"
                    } else if (isSelected.not() && wasFavorite.not()) {
                        // お気に入りを解除していて, 今までお気に入りじゃなかった場合
                        "${viewData.favoriteCount}"
                    } else if (isSelected && wasFavorite) {
                        // お気に入りを登録していて, 今までお気に入りの場合
                        "${viewData.favoriteCount}"
                    } else {
                        // お気に入りを解除していて, 今までお気に入りの場合
                        "${text.toString().toInt() - 1}"
                    }
                }
                detailFragment.viewModel.let { viewModel ->
                    val response = viewData.titleResponse
                    val comicKey = response.key
                    // This is read after the toggle above, so updateFavorite receives the new
                    // state.
                    val selected = view.isSelected
                    viewModel.updateFavorite(comicKey, response, selected)
                }
            }

            Kind.Like -> {
                view.let {
                    it.isSelected = !it.isSelected
                    it.text = "${viewData.likeCount + 1}"
                }
                detailFragment.viewModel.let { viewModel ->
                    val page = viewData.page
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.likeComic(page)
                    }
                }
                // After one like, the button ignores further clicks, so likeCount + 1 is shown at
                // most once.
                view.isClickable = false
            }

        }
    }

    enum class Kind {
        Title, Like
    }
}
