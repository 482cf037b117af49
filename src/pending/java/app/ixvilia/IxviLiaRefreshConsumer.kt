/*
 * Function object that casts its value to a list of top comic view models and binds it to the
 * fragment as a refreshed list. It then passes the view model's scope and a ReadCompleteEffect
 * built from the view model to g_2.i.
 */
package app.ixvilia

import androidx.lifecycle.viewModelScope
import com.galritec.ui.comic.top.IxviLiaFragment
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.galritec.ui.comic.top.ReadCompleteEffect
import com.galritec.ui.comic.top.TopComicViewModel
import hm.g_2
import hm.u0_2

class IxviLiaRefreshConsumer(
    private val fragment: IxviLiaFragment,
    private val viewModel: IxviLiaViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        fragment.bindRefreshedComicList(
            value as List<TopComicViewModel>,
            viewModel,
            false
        )
        g_2.i(viewModel.viewModelScope, u0_2.b, null, ReadCompleteEffect(viewModel, null), 2)
    }
}
