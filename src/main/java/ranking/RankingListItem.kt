/*
 * Wraps one ranking UI model as a Groupie bindable item whose stable id is the model's integer id
 * and whose layout is the ranking list item.
 */
package ranking

import android.view.View
import rankingbinding.ListItemRankingBinding
import com.galritec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class RankingListItem(val uiModel: RankingUiModel) : BindableItem<ListItemRankingBinding>(uiModel.id.toLong()){

    val comicKey = uiModel.comicKey
    /**
     * Content counts as equal only when the other item is also a RankingListItem with an equal
     * data-class model, so a change in any field causes a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RankingListItem && uiModel == other.uiModel
    }
    override fun bind(viewBinding: ListItemRankingBinding, position: Int) {
        viewBinding.apply{
            setUiModel(uiModel)
            // Applies the model at once rather than on the next frame, so a recycled row does not
            // briefly show old data.
            executePendingBindings()
        }
    }
    override fun initializeViewBinding(view: View): ListItemRankingBinding {
        return ListItemRankingBinding.bind(view)
    }
    override  fun getLayout():Int {
        return R.layout.list_item_ranking
    }
}
