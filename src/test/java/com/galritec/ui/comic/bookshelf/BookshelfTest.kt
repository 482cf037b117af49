/*
 * Drives the bookshelf screen end to end. Each test launches the app so that a user is signed in,
 * can seed data through the app's own repositories, and then hosts ComicBookshelfTopFragment
 * inside that same activity. page() selects a tab and finds that page's fragment by its pager tag,
 * and rows() finds the page's RecyclerView. The tests then check the visible texts, the view
 * model's events, and what the repositories or the database hold afterwards. The shared
 * ComicDatabase singleton is closed and cleared after every test.
 */
package com.galritec.ui.comic.bookshelf

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.di.AppComponent2
import com.galritec.AppRun
import com.galritec.GalritecApplication
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import com.galritec.data.firestore.FavoriteComic
import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment
import com.galritec.ui.comic.bookshelf.top.ComicBookshelfTopFragment
import event.ComicEventData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.sylevex.SyleVexState
import com.galritec.ui.comic.bookshelf.read.ReadComicsFragment
import sd.FavoriteComicsViewModel

/**
 * The bookshelf tab (favourites / purchased / read), opened in the app's own activity through the
 * component's FragmentFactory the way the Top screen hosts it, with the API server running.
 */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading the property before any test creates the server for the whole class; the
            // tests reach it only through the app's repositories.
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value, so each use asks the application for its
     * injector after launch has set the app up.
     */
    private val component get() = (app as GalritecApplication).applicationInjector2() as AppComponent2

    @After
    fun closeDatabase() {
        // Closing and nulling the static instance makes the next test's database access build a
        // fresh database instead of reusing this test's data.
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    /** Starts the app (the splash creates and signs in the user), then opens the bookshelf in it. */
    private fun openBookshelf(before: () -> Unit = {}): AppCompatActivity {
        val activity = AppRun.launch().get() as AppCompatActivity
        // Peeking leaves the splash's started intent queued rather than consuming it; the wait
        // only shows that the splash has finished and handed on.
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        // Seeding runs after sign-in, so the data is written for the signed-in user. It also runs
        // before the fragment is added, so the fragment's first load already sees it.
        before()
        // A freshly generated id gives replace() a container whose id no other view in the content
        // uses.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // commitNow runs synchronously, so the fragment's views, including the pager, exist when
        // this returns.
        activity.supportFragmentManager.beginTransaction()
            .replace(container.id, ComicBookshelfTopFragment::class.java, null).commitNow()
        return activity
    }

    private fun page(activity: AppCompatActivity, position: Int): View {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // Setting currentItem makes the adapter create and attach that page's fragment.
        pager.currentItem = position
        // The predicate never holds, so the call is used only for the rounds it runs.
        AppRun.settle(3) { false }
        // FragmentPagerAdapter's tag for the page at this position.
        return activity.supportFragmentManager.fragments.first().childFragmentManager
            .findFragmentByTag("android:switcher:${pager.id}:$position")!!.requireView()
    }

    /**
     * Depth-first search for the first RecyclerView. A view that is not a group fails the cast,
     * runCatching turns that into null, and firstNotNullOf moves on to the next child. If no child
     * yields a list, the exception is caught one level up; at the root it reaches the test.
     */
    private fun rows(root: View): RecyclerView =
        (root as? RecyclerView) ?: (root as android.view.ViewGroup).let { g ->
            (0 until g.childCount).firstNotNullOf { i -> runCatching { rows(g.getChildAt(i)) }.getOrNull() }
        }

    @Test
    fun favouritesListTwoAddedTitlesAndDeletesTheOneChosenInEditMode() {
        // Two favourites are added before the fragment exists, so the list must show exactly these
        // two.
        val activity = openBookshelf {
            runBlocking {
                val favorites = component.favoriteRepositoryProvider.get()
                favorites.addFavoriteComic(FavoriteComic(key = "starlit-courier", title = "Starlit Courier", author = "A"))
                favorites.addFavoriteComic(FavoriteComic(key = "iron-garden", title = "Iron Garden", author = "B"))
            }
        }
        val tabs = AppRun.visibleTexts(activity.window.decorView)
        assertTrue(tabs.toString(), tabs.containsAll(listOf("Favorites", "Purchased", "History")))
        val list = rows(page(activity, 0))
        // childCount counts laid-out rows, so a count of two means both favourites are bound on
        // screen.
        assertTrue(AppRun.settle { list.childCount == 2 })
        assertTrue(AppRun.visibleTexts(list).containsAll(listOf("Starlit Courier", "Iron Garden")))

        // A tap opens the title (through the event the Top screen handles).
        val viewModel = ViewModelProvider(activity, component.accountRepositoryProvider.get())[FavoriteComicsViewModel::class.java]
        // The view model comes from the activity's store with the app's factory, and the event
        // check relies on the fragment sharing this activity-scoped instance. Row 1 is Iron
        // Garden, so the event carries "iron-garden" with an empty second field.
        list.getChildAt(1).findViewById<View>(R.id.frame).performClick()
        assertEquals(ComicEventData.ComicKey("iron-garden", ""), viewModel.events.value)

        // Edit, choose the first title, then the menu's delete removes it.
        shadowOf(activity).clickMenuItem(R.id.menu_text)
        // The first menu click switches the list to edit mode; the rounds let the rows rebind
        // before a row is chosen.
        AppRun.settle(2) { false }
        list.getChildAt(0).findViewById<View>(R.id.frame).performClick()
        // In edit mode the same menu item deletes the chosen rows.
        shadowOf(activity).clickMenuItem(R.id.menu_text)
        assertTrue(AppRun.settle { list.childCount == 1 })
        // The surviving row shows its title and then its author, and nothing else.
        assertEquals(listOf("Iron Garden", "B"), AppRun.visibleTexts(list))
        val stored = runBlocking {
            // Reading the stored collection checks that the deletion reached the repository, not
            // only the list.
            component.favoriteRepositoryProvider.get().getFavoritesCollection().get().await()
                .toObjects(FavoriteComic::class.java).map { it.key }
        }
        assertEquals(listOf("iron-garden"), stored)
    }

    @Test
    fun emptyFavouritesShowTheEmptyMessage() {
        val activity = openBookshelf()
        val root = page(activity, 0)
        // With no favourites, the page shows the empty text; isShown needs the view and all its
        // parents to be visible.
        assertTrue(AppRun.settle { activity.findViewById<View>(R.id.no_data_text).isShown })
        assertTrue(AppRun.visibleTexts(root).contains(app.getString(R.string.bookshelf_favorite_empty_message)))
        // The list is hidden with GONE, so it takes no space under the message.
        assertEquals(View.GONE, rows(root).visibility)
    }

    @Test
    fun readHistoryListsReadTitlesAndAHiddenOneStaysHidden() {
        // Each call records a read of that title's first episode before the bookshelf opens, so
        // the history tab starts with two titles.
        val activity = openBookshelf {
            AppRun.readFirstEpisode("iron-garden")
            AppRun.readFirstEpisode("starlit-courier")
        }
        val list = rows(page(activity, 2))
        assertTrue(AppRun.settle { list.childCount == 2 })
        val texts = AppRun.visibleTexts(list)
        // The author's name appears next to the titles, so the rows show both.
        assertTrue(texts.toString(), texts.containsAll(listOf("Starlit Courier", "Iron Garden", "Aoi Mizuno")))

        // Edit, choose Iron Garden, delete: it leaves the list and stays hidden after a reload.
        shadowOf(activity).clickMenuItem(R.id.menu_text)
        // The rounds let edit mode rebind the rows; the Iron Garden row is then found by its text,
        // because row order is not asserted, and its click selects it.
        AppRun.settle(2) { false }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Iron Garden" in AppRun.visibleTexts(it) }.performClick()
        AppRun.settle(2) { false }
        shadowOf(activity).clickMenuItem(R.id.menu_text)
        assertTrue(AppRun.settle { list.childCount == 1 })
        assertTrue(AppRun.visibleTexts(list).contains("Starlit Courier"))
        // The query runs on the IO dispatcher. listVisible(true) returns only visible titles, so
        // the deleted title must be missing from the result.
        val visible = runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            component.databaseProvider.get().getComicTitleDao().listVisible(true).map { it!!.key }
        }
        assertEquals(listOf("starlit-courier"), visible)
        // SyleVexState.SyleVexEmpty is dispatched to the history page's view model; the count
        // staying at one shows that the reload does not bring the hidden title back.
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<ReadComicsFragment>().first()
            .viewModel.dispatch(SyleVexState.SyleVexEmpty)
        AppRun.settle(2) { false }
        assertEquals(1, list.childCount)
    }

    @Test
    fun purchasedTitlesArePagedOverTwoServerPagesAndRefreshedAfterAPurchase() {
        val activity = openBookshelf {
            runBlocking {
                // Coins, then four titles bought with coins (the server pages three at a time).
                component.coinApiProvider.get().purchaseOnAndroid("com.mangabang.coin.200", "shelf-test-1")
                // The four episodes are bought with coins one after another, and the order of
                // these purchases sets the list order expected below.
                for (episode in listOf(204, 304, 403, 504)) {
                    component.comicRepositoryProvider.get().readEpisode(episode, "coin", null)
                }
            }
        }
        val list = rows(page(activity, 1))
        // The first page holds three, the end of the list asks for the fourth.
        assertTrue(AppRun.settle { list.adapter!!.itemCount >= 3 })
        assertTrue(AppRun.settle { list.adapter!!.itemCount == 4 && AppRun.visibleTexts(list).isNotEmpty() })
        val titles = AppRun.visibleTexts(list)
        // Latest purchase first; the second server page comes after the first.
        assertEquals(listOf("Cloud Runner", "Paper Lantern Detective", "Iron Garden", "Midnight Bakery"), titles)

        // A purchase read in the viewer asks the bookshelf to reload when it shows again.
        runBlocking { component.comicRepositoryProvider.get().readEpisode(603, "coin", null) }
        // Setting the pending flag marks the bookshelf for a reload, as a purchase read in the
        // viewer would.
        component.bookshelfRepositoryProvider.get().setPending(true)
        val fragment = activity.supportFragmentManager.fragments.first()
        // Detaching destroys the fragment's view and attaching builds it again, like returning to
        // the tab. The old list reference is then stale, so the page is looked up afresh.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val again = rows(page(activity, 1))
        assertTrue(AppRun.settle { AppRun.visibleTexts(again).contains("Quiet Harbor") })
        // The reload clears the pending flag, so a later show does not reload again.
        assertEquals(false, component.bookshelfRepositoryProvider.get().isPending())
    }
}
