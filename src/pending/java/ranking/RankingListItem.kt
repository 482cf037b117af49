package ranking

import android.view.View
import rankingbinding.ListItemRankingBinding
import com.galritec.R
import lh.g_2
import n3.a_2

class RankingListItem(val uiModel: RankingUiModel) : mh.a_2(uiModel.id){

    val comicKey = uiModel.comicKey
    /**
     * Same-content check compares the whole data class, so any changed field, even note, counts as
     * different content.
     */
    override fun i(other: g_2): Boolean {
        return other is RankingListItem && uiModel == other.uiModel
    }
    override fun m(viewBinding: a_2) {
        (viewBinding as ListItemRankingBinding).apply{
            // executePendingBindings applies the new model immediately instead of waiting for the
            // next frame, so a recycled view never shows stale values.
            setUiModel(uiModel)
            executePendingBindings()
        }
    }
    override fun n(view: View): a_2 {
        return ListItemRankingBinding.bind(view)
    }
    override  fun g():Int {
        return R.layout.list_item_ranking
    }
}
