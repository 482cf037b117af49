/*
 * Receives each ranking list from the fragment's flow. A non-empty list replaces the adapter's
 * items and hides the loading layout. An empty list shows the loading layout and leaves the
 * adapter's current items in place.
 */
package ranking

import android.view.View
import com.galritec.ui.ranking.top.RankingTopFragment
import kotlinx.coroutines.flow.FlowCollector

class RankingListSubmitter(val fragment: RankingTopFragment) : FlowCollector<List<RankingUiModel>> {

    override suspend fun emit(value: List<RankingUiModel>){
       if (value.isNotEmpty()){
            (fragment.adapter)
                .update(
                    value.map { uiModel ->
                        RankingListItem(uiModel)
                    }
                )
           fragment.getBinding().loadingLayout.root.visibility = View.GONE

        }else{

            fragment.getBinding().loadingLayout.root.visibility = View.VISIBLE

        }

    }
}
