package comic.bookshelf.purchased

import app.common.showMessageDialog
import com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment

internal class ErrorMessageHandler(
    private val fragment: PurchasedComicsFragment,
) : (String?) -> Unit {

    /**
     * requireActivity throws if the fragment is no longer attached. The message source starts
     * empty (null), which shows nothing.
     */
    override fun invoke(errorMessage: String?) {
        errorMessage ?: return
        fragment.requireActivity().showMessageDialog(errorMessage)
    }
}
