/*
 * A fixed list of seven fragment classes backs the pager, so the item count is always 7 and each
 * position is an index into PAGES.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galritec.ui.comic.bookshelf.top.ComicBookshelfTopFragment
import com.galritec.ui.comic.detail.ComicDetailFragment
import com.galritec.ui.comic.detail.ComicEpisodesFragment
import com.galritec.ui.comic.top.IxviLiaFragment
import com.galritec.ui.mypage.top.BrameVexFragment
import com.galritec.ui.ranking.top.RankingTopFragment
import com.galritec.ui.search.SearchTopFragment

/**
 * The Top screen's pages: 0 to 3 follow the bottom navigation's tabs (comic top, ranking,
 * bookshelf, my page), 4 is the search, 5 the comic detail and 6 the episode list. Each page is
 * built by the activity's fragment factory, which supplies the pages' dependencies.
 */
class TopPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = PAGES.size

    /**
     * Creates a new fragment by class name each time the pager asks; a position outside 0 to 6
     * makes the list throw IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment =
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, PAGES[position].name)

    companion object {
        // The order sets the page index, so moving an entry changes which fragment a tab or
        // position shows.
        private val PAGES: List<Class<out Fragment>> = listOf(
            IxviLiaFragment::class.java,
            RankingTopFragment::class.java,
            ComicBookshelfTopFragment::class.java,
            BrameVexFragment::class.java,
            SearchTopFragment::class.java,
            ComicDetailFragment::class.java,
            ComicEpisodesFragment::class.java,
        )
    }
}
