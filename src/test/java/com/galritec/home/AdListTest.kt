/*
 * Opens the ad list page through HomePages against the shared test server and checks that its rows
 * show the server's two ad titles in order. Each test ends by closing and clearing the database
 * singleton, so the next test opens a fresh database.
 */
package com.galritec.home

import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.adlist.AdListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdListTest {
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

    @Test
    fun adListShowsTheServersAdTitlesInOrder() {
        val page = HomePages.open(AdListFragment::class.java)
        val root = HomePages.root(page)
        // The list has no id lookup here. It is taken as the second child of the toolbar's parent,
        // so reordering those layout children breaks this lookup.
        val list = root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.topAppBar).let {
            (it.parent as android.view.ViewGroup).getChildAt(1) as RecyclerView
        }
        assertTrue(AppRun.settle { list.childCount == 2 })
        assertEquals(listOf("Cloud Runner", "Paper Lantern Detective"),
            (0 until list.childCount).flatMap { AppRun.visibleTexts(list.getChildAt(it)) })
    }
}
