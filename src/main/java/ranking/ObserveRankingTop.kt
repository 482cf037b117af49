package ranking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galritec.ui.ranking.top.RankingTopFragment

suspend fun RankingTopFragment.ObserveRankingTop(){
    // The collector restarts each time the view lifecycle reaches CREATED and is cancelled when it
    // drops below it.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED){
        RankingListCollector()
    }
}
