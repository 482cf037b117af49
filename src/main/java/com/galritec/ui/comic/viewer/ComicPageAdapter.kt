/*
 * Supplies a ViewPager2 with one fragment per entry of pageList, picking the fragment class from
 * the ComicPageItem subtype at that position. The page count and order come straight from
 * pageList, so the list and the pager agree only while this list is the one in use. Every fragment
 * receives readModel under the "read_model" argument key.
 */
package com.galritec.ui.comic.viewer

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment
import com.galritec.ui.comic.viewer.pages.ZenteTixComicPageFragment
import com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment
import com.galritec.ui.comic.viewer.pages.recommend.ZenteTixRecommendationPageFragment
import app.reading.model.ReadEpisodeModel

class ComicPageAdapter(activity: ZenteTixActivity, val readModel: ReadEpisodeModel, val pageList: List<ComicPageItem>)
    : FragmentStateAdapter(activity)
{
    override fun getItemCount() = pageList.size

    /**
     * The when is an expression over the sealed ComicPageItem, so it must cover every subtype, and
     * a new subtype will not compile until it gets a branch here.
     */
    override fun createFragment(position: Int): Fragment = pageList[position].let { item ->
        when (item) {
            is ComicPageItem.AdPageItem ->
                ZenteTixAdFragment().apply {
                    arguments = bundleOf(
                        "read_model" to readModel
                    )
                }

            is ComicPageItem.RecommendationPageItem ->
                ZenteTixRecommendationPageFragment().apply {
                    arguments = bundleOf(
                        "read_model" to readModel
                    )
                }

            is ComicPageItem.LastPageItem ->
                ZenteTixLastPageFragment().apply {
                    arguments = bundleOf(
                        "read_model" to readModel
                    )
                }

            is ComicPageItem.Comic ->
                ZenteTixComicPageFragment().apply {
                    // Only comic image pages also get a "url" argument, so Comic("a.jpg") yields a
                    // fragment with both keys while the three extra page kinds carry just the read
                    // model.
                    arguments = bundleOf(
                        "read_model" to readModel,
                        "url" to item.url
                    )
                }
        }
    }
}
