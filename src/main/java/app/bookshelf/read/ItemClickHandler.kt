/*
 * Sends a tap on a list item to the screen that owns the list, chosen by kind. Each branch casts
 * fragment to its screen type, then passes the item or its key to a view model, or starts an
 * activity for the tapped comic.
 */
package app.bookshelf.read

import com.xwray.groupie.Item as AdapterItem
import com.xwray.groupie.OnItemClickListener as ItemClickListener
import android.view.View
import androidx.fragment.app.Fragment
import app.reading.model.ComicWithTagsItem
import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment
import com.galritec.ui.comic.feature.ComicFeatureFragment
import com.galritec.ui.ranking.top.RankingTopFragment
import ranking.RankingListItem

// kind selects the fragment: 0 read comics, 1 comic feature, anything else ranking top.
class ItemClickHandler(val kind: Int, val fragment: Fragment) : ItemClickListener {
    override fun onItemClick(item: AdapterItem<*>, view: View) {
        when (kind) {
            // The fragment cast throws if kind and the fragment's actual type disagree.
            0 -> (fragment as ReadComicsFragment).run {
                // This item cast is unchecked, so any other item type throws here, whereas the
                // other branches ignore items they don't match.
                val readItem = item as ReadComicItem
                viewModel.onItemClick(readItem.key)
            }
            1 -> (fragment as ComicFeatureFragment).run {
                when (item) {
                    is ComicWithTagsItem -> {
                        startActivity(topRouter.createIntent(requireContext(), item.comicKey))
                    }
                    else -> Unit
                }
            }
            else -> (fragment as RankingTopFragment).run {
                when (item) {
                    is RankingListItem -> {
                        viewModel.onItemClick(item)
                    }
                    else -> Unit
                }
            }
        }
    }
}
