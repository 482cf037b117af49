/*
 * Exercises the search page hosted through HomePages: a keyword query that matches, one that
 * matches nothing, and a tag button that lists its tagged titles. Results are read through rowsOf
 * as the visible texts of the list's laid-out children, so only rows on screen count. Every check
 * waits with AppRun.settle because results arrive from the test server asynchronously.
 */
package com.galritec.home

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.search.SearchTopFragment
import com.galritec.ui.search.SearchTopViewModel
import event.ComicEventData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.server
        }
    }

    @After
    fun closeDatabase() {
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    /**
     * Children are flattened in layout order, so the order checks below see rows top to bottom.
     */
    private fun rowsOf(list: RecyclerView): List<String> =
        (0 until list.childCount).flatMap { AppRun.visibleTexts(list.getChildAt(it)) }

    @Test
    fun keywordSearchShowsTheServersMatchesOrTheNoMatchText() {
        val page = HomePages.open(SearchTopFragment::class.java)
        val root = HomePages.root(page)
        // Popular titles and the catalog's tags come first.
        assertTrue(AppRun.settle { HomePages.texts(page).containsAll(listOf("fantasy", "Midnight Bakery")) })
        val search = root.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view)
        val results = root.findViewById<RecyclerView>(R.id.search_tag_recyclerView)

        // Passing true submits the query as a search action would, rather than only filling the
        // field.
        search.setQuery("aoi", true)
        assertTrue(AppRun.settle { rowsOf(results).contains("Cloud Runner") })
        // Filtering to just these two titles checks only their relative order, so the other texts
        // in the rows do not affect the result.
        assertEquals(listOf("Starlit Courier", "Cloud Runner"), rowsOf(results).filter { it == "Starlit Courier" || it == "Cloud Runner" })
        // Each row names its author.
        assertEquals(2, rowsOf(results).count { it == "Aoi Mizuno" })
        assertEquals("Found 2 title", root.findViewById<TextView>(R.id.keyword_list_count_text).text.toString())
        assertTrue(root.findViewById<View>(R.id.keyword_list_count_text).isShown)
        // Rebinding the rows keeps each title's tags once.
        val tags = rowsOf(results).filter { it.startsWith("#") }
        // notifyDataSetChanged rebinds every visible row. The settle that follows has a condition
        // that is always false, so it just runs the looper for its whole limit. The tag texts must
        // then equal the earlier list, so a rebind must not append a row's tags a second time.
        results.adapter!!.notifyDataSetChanged()
        AppRun.settle(1) { false }
        assertEquals(tags, rowsOf(results).filter { it.startsWith("#") })
        assertEquals(View.GONE, root.findViewById<View>(R.id.no_match_text).visibility)

        search.setQuery("nothing like this", true)
        assertTrue(AppRun.settle { root.findViewById<View>(R.id.no_match_text).isShown })
        assertEquals("Found 0 title", root.findViewById<TextView>(R.id.keyword_list_count_text).text.toString())
    }

    @Test
    fun tagButtonListsTheTaggedTitlesAndATapOpensOne() {
        val page = HomePages.open(SearchTopFragment::class.java)
        val root = HomePages.root(page)
        assertTrue(AppRun.settle { HomePages.texts(page).contains("mystery") })
        // The tag buttons have no ids, so the one reading mystery is found among the direct
        // children of constraint, and first throws if none matches.
        val button = root.findViewById<View>(R.id.constraint).let { c ->
            (0 until (c as android.view.ViewGroup).childCount).map { c.getChildAt(it) }
                .first { it is TextView && it.text.toString() == "mystery" }
        }
        button.performClick()
        val tagged = root.findViewById<RecyclerView>(R.id.search_word_recyclerView)
        assertTrue(AppRun.settle { rowsOf(tagged).contains("Paper Lantern Detective") })
        // The tagged row names its author too.
        assertTrue("Sora Ishii" in rowsOf(tagged))
        assertEquals("mystery", root.findViewById<TextView>(R.id.tag_name).text.toString())
        // A single item shows the tag list holds only the tagged title.
        assertEquals(1, tagged.adapter!!.itemCount)

        val viewModel = ViewModelProvider(page.get(), HomePages.component.accountRepositoryProvider.get())[SearchTopViewModel::class.java]
        val events = mutableListOf<ComicEventData>()
        viewModel.events.observeForever { events.add(it) }
        tagged.getChildAt(0).performClick()
        assertEquals(listOf(ComicEventData.ComicKey("lantern-detective", "")), events)
    }
}
