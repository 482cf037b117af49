/*
 * Starts the tag list activity with a comic_tag extra. It checks that the list shows the titles
 * carrying that tag and a row's hashtag line, and that the toolbar title is the tag prefixed with
 * #.
 */
package com.galritec.home

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.galritec.AppRun
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.ui.comic.tags.ComicTagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComicTagsTest {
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
    fun tagListShowsTheTitlesWithThatTag() {
        // The extra is put under the literal key comic_tag, so it must match the key the activity
        // reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), ComicTagsActivity::class.java).putExtra("comic_tag", "action")
        val activity = Robolectric.buildActivity(ComicTagsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        assertTrue(AppRun.settle { list.childCount == 2 && AppRun.visibleTexts(list).isNotEmpty() })
        val texts = AppRun.visibleTexts(list)
        // The message argument prints every visible string when the check fails. The string
        // #sci-fi #action is one row's tags, each prefixed with # and separated by a space.
        assertTrue(texts.toString(), texts.containsAll(listOf("Iron Garden", "Cloud Runner", "#sci-fi #action")))
        assertEquals("#action", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
    }
}
