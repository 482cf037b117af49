/*
 * Turns each deletion state into UI on the fragment: a non-cancelable progress dialog while
 * deleting, then closing it and notifying the view model when done, or closing it and showing a
 * connection-error alert on failure. The dialog is created lazily and kept in the fragment's
 * actionBar field, so repeated DeletingState values reuse one instance.
 */
package sd

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galritec.R
import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment
import app.common.createProgressDialog

class DeleteStateDialogHandler(
    private val fragment: FavoriteComicsFragment,
    private val vm: FavoriteComicsViewModel
) : (ComicDeleteState) -> Unit {
    override fun invoke(it: ComicDeleteState) {
        // Singleton states are matched with ==; Error is a data class, so it is matched with is.
        if(it == ComicDeleteState.DeletingState) {
            if(fragment.actionBar == null) {
                fragment.actionBar =
                    createProgressDialog(fragment.requireContext(), fragment.getString(R.string.deleting))
                fragment.actionBar?.setCancelable(false)
            }
            if(fragment.actionBar?.isShowing != true) {
                fragment.actionBar?.show()
            }
        } else if(it == ComicDeleteState.DeleteCompletedState) {
            if(fragment.actionBar?.isShowing == true) {
                fragment.actionBar?.dismiss()
            }
            vm.onDeleteCompleted()
        } else if(it is ComicDeleteState.Error) {
            if(fragment.actionBar?.isShowing == true) {
                fragment.actionBar?.dismiss()
            }
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setMessage(R.string.common_connection_error_message)
                setPositiveButton(android.R.string.ok, null)
                show()
            }
        }
    }
}
