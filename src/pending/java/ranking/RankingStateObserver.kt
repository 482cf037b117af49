/*
 * Invoked with each ad load state. While the state is LOADING it shows the loading layout and
 * hides the content layout. Any other state, including null, does the reverse.
 */
package ranking

import android.view.View
import app.common.AdLoadState
import com.galritec.ui.ranking.top.RankingTopFragment

class RankingStateObserver(
    val fragment: RankingTopFragment
) : (AdLoadState?) -> Unit {

    override fun invoke(state: AdLoadState?) {
        when(state){
            AdLoadState.LOADING -> {
                fragment.binding().loadingLayout.root.visibility = View.VISIBLE
                fragment.binding().contentLayout.root.visibility = View.GONE

            }
            else -> {
                fragment.binding().loadingLayout.root.visibility = View.GONE
                fragment.binding().contentLayout.root.visibility = View.VISIBLE

            }
        }
    }
}
