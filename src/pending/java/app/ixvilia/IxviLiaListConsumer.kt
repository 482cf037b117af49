/*
 * Function object that casts its untyped value to a list of top comic view models and binds it to
 * the fragment with the stored view model and false; a non-list value makes the cast throw.
 */
package app.ixvilia

import com.galritec.ui.comic.top.IxviLiaFragment
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.galritec.ui.comic.top.TopComicViewModel

class IxviLiaListConsumer(
    private val fragment: IxviLiaFragment,
    private val viewModel: IxviLiaViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        fragment.bindComicList(
            value as List<TopComicViewModel>,
            viewModel,
            false
        )
    }
}
