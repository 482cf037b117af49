/*
 * Hosts the comic bookshelf screen. It reports a fixed screen name with no extra parameters. When
 * its view is created, it makes the layout's toolbar the activity's action bar and links a
 * ViewPager of comic tabs to a TabLayout.
 */
package com.galritec.ui.comic.bookshelf.top

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.ScreenParams
import app.tabs.ComicTabPagerAdapter
import viewbinding.FragmentComicBookshelfTopBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.galritec.R

class ComicBookshelfTopFragment : Fragment(R.layout.fragment_comic_bookshelf_top), ScreenParams {

    override fun screenName() = "comic/bookshelf"

    override fun buildExtras(): Bundle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentComicBookshelfTopBinding.bind(view)
        val tabLayout: TabLayout = binding.tabLayout
        val toolbar: MaterialToolbar = binding.toolbar
        val viewPager: ViewPager = binding.viewPager

        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

        // childFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        viewPager.adapter = ComicTabPagerAdapter(requireContext(), childFragmentManager)
        viewPager.offscreenPageLimit = 2
        // This runs after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager)
    }

}
