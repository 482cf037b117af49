/*
 * Collects the view model's events with a submitter that updates this fragment's ranking list.
 */
package ranking

import com.galritec.ui.ranking.top.RankingTopFragment

suspend fun RankingTopFragment.RankingListCollector(){
    viewModel.events
        .collect(RankingListSubmitter(this))
}
