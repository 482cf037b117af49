/*
 * Shows the fragment's ad layout only when the state is Loaded; null or any other state hides it
 * with GONE.
 */
package app.ixvilia

import android.view.View
import com.galritec.ui.comic.top.IxviLiaFragment
import app.common.AdLoadState

class IxviLiaStatusConsumer(
    private val fragment: IxviLiaFragment
) : (AdLoadState?) -> Unit {

    override fun invoke(value: AdLoadState?) {
        val adVisibility = value == AdLoadState.Loaded
        fragment.binding.adLayout.visibility = if (adVisibility) View.VISIBLE else View.GONE
    }
}
