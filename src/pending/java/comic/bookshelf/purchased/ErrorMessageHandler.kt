package comic.bookshelf.purchased

import app.common.ActivityMessages
import com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment

internal class ErrorMessageHandler(
    private val fragment: PurchasedComicsFragment,
) : (String) -> Unit {

    /**
     * requireActivity throws if the fragment is no longer attached.
     */
    override fun invoke(errorMessage: String) {
        ActivityMessages.show(fragment.requireActivity(), errorMessage)
    }
}
