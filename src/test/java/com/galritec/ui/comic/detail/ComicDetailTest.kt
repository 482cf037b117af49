/*
 * Exercises the comic detail screen against the local API server. signUp() launches the app so
 * that a user exists. open() then hosts a detail page in a bare AppCompatActivity whose fragment
 * factory and view model both come from the app component. Tests drive the page through its
 * binding and its dialogs, then check the visible texts, the view model's events, the intents the
 * screen starts, and counts read back from the server. Started intents are read with
 * nextStartedActivity, which consumes them, so each check sees only the newest start.
 */
package com.galritec.ui.comic.detail

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.comic.detail.ComicDetailViewModel
import app.di.AppComponent2
import app.preferences.UserPreferences2
import app.reading.model.ReadEpisodeModel
import com.galritec.AppRun
import com.galritec.GalritecApplication
import com.galritec.R
import com.galritec.data.db.ComicDatabase
import event.ComicEventData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The comic detail page as the Top screen will show it: the app's component builds the fragment
 * (its FragmentFactory) and the view model, against the replacement API server.
 */
@RunWith(RobolectricTestRunner::class)
class ComicDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Touching the property before the tests creates the server for the whole class.
            AppRun.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in signUp only after the launch, when the application's injector has been set up.
     */
    private lateinit var component: AppComponent2
    private lateinit var activity: AppCompatActivity
    /**
     * Set only when open() hosts a ComicDetailFragment; tests that open another page must not read
     * it.
     */
    private lateinit var fragment: ComicDetailFragment

    @Before
    fun signUp() {
        // The splash creates this user on the server and hands on to the Top screen.
        AppRun.launch()
        // nextStartedActivity consumes the splash's start, so later checks of started activities
        // see only what the detail screen starts.
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
        component = (app as GalritecApplication).applicationInjector2() as AppComponent2
    }

    @After
    fun closeDatabase() {
        // Clearing the static instance keeps each test's local database out of the next test.
        ComicDatabase.instance?.close()
        ComicDatabase.instance = null
    }

    private fun open(key: String, page: Class<out androidx.fragment.app.Fragment> = ComicDetailFragment::class.java): ComicDetailViewModel {
        // A plain AppCompatActivity means that only the component's factory and view model decide
        // what the page shows.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        // The theme is set before setup() runs onCreate, so views inflate with the app's styles.
        activity.setTheme(R.style.AppTheme)
        // The factory is set before setup() and before the add below, so the fragment created from
        // its class goes through the component.
        activity.supportFragmentManager.fragmentFactory = component.viewModelFactoryProvider.get()
        controller.setup()
        // The view model lives in the activity's store. The test relies on the fragment reaching
        // this same instance with the key already set.
        val viewModel = ViewModelProvider(activity, component.accountRepositoryProvider.get())[ComicDetailViewModel::class.java]
        viewModel.setKey(key)
        // The page is added by class under the tag "detail" and committed at once, so its view
        // exists when this returns.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page, null, "detail").commitNow()
        (activity.supportFragmentManager.findFragmentByTag("detail") as? ComicDetailFragment)?.let { fragment = it }
        // Returned so that tests can read its events and call reload().
        return viewModel
    }

    /**
     * Scans the whole window, so texts from the hosted page and from anything else added to the
     * window both count.
     */
    private fun texts() = AppRun.visibleTexts(activity.window.decorView)

    /**
     * Finds a laid-out episode row by a text it contains. first() throws if no bound row has the
     * text, so callers wait for the text first.
     */
    private fun episodeRow(title: String): View {
        val list = fragment.binding.contentsArea.episodesRecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { title in AppRun.visibleTexts(it) }
    }

    private fun serverCount(name: String): Int {
        // A direct, synchronous request outside the app reads the counts as the server holds them.
        // It always fetches quiet-harbor, whichever test calls it.
        val body = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(AppRun.server.baseUrl() + "comic_api/v1/comic_titles/quiet-harbor").build()
        ).execute().body!!.string()
        // The regex takes the first "name":digits pair, so a body containing "favorite_count":331
        // yields 331. A missing field throws on the null match.
        return Regex("\"$name\":(\\d+)").find(body)!!.groupValues[1].toInt()
    }

    /**
     * Consumes the start it returns, so a second call sees the next start.
     */
    private fun startedActivity() = shadowOf(app).nextStartedActivity

    @Test
    fun detailOfACatalogTitleShowsItsEpisodes() {
        open("iron-garden")
        // Both the title and its fifth episode row must show before the tags and rows are checked.
        assertTrue(AppRun.settle { "Iron Garden" in texts() && "Iron Garden Episode 5" in texts() })
        val texts = texts()
        assertTrue(texts.containsAll(listOf("#sci-fi", "#action", "Iron Garden Episode 1", "Ep. 3")))
        // No history: the read button offers the first episode free.
        assertTrue(app.getString(R.string.read_free_text) in texts)
    }

    @Test
    fun favouriteOnThenOffAndLike() {
        open("quiet-harbor")
        val button = fragment.binding.contentsArea.favoriteButton
        // The button shows the server's favourite count, and 330 is the starting value the test
        // counts from.
        assertTrue(AppRun.settle { button.isShown && button.text.toString() == "330" })
        val favorites = component.favoriteRepositoryProvider.get()
        button.performClick()
        // The wait needs both the local favourite state and the server's count to change, so the
        // click must reach both.
        assertTrue(AppRun.settle { runBlocking { favorites.isFavoriteComic("quiet-harbor") } && serverCount("favorite_count") == 331 })
        assertEquals("331", button.text.toString())
        button.performClick()
        // The second click reverses both: the title leaves the favourites and the count goes back
        // to 330.
        assertTrue(AppRun.settle { !runBlocking { favorites.isFavoriteComic("quiet-harbor") } && serverCount("favorite_count") == 330 })
        assertEquals("330", button.text.toString())
        // Like: once per user, counted on the server.
        val like = fragment.binding.contentsArea.likeButton
        like.performClick()
        assertTrue(AppRun.settle { serverCount("like_count") == 641 })
        assertEquals("641", like.text.toString())
        // After one like the button no longer accepts clicks.
        assertFalse(like.isClickable)
    }

    @Test
    fun coinEpisodeGoesThroughTheReadCheckToTheViewer() {
        open("lantern-detective")
        assertTrue(AppRun.settle { "Paper Lantern Detective Episode 3" in texts() })
        episodeRow("Paper Lantern Detective Episode 3").performClick()
        // The read check offers the coins the episode costs.
        val coinText = app.getString(R.string.read_coin, 40)
        // read_coin is formatted with 40, so the sheet must show exactly that coin line.
        assertTrue(AppRun.settle { AppRun.latestDialog()?.let { coinText in AppRun.visibleTexts(it.window!!.decorView) } == true })
        val sheet = AppRun.latestDialog()!!.window!!.decorView
        val list = sheet.findViewById<RecyclerView>(R.id.list)
        // Row 0 of the sheet's list is the coin option; tapping it passes the read check and
        // starts the viewer.
        list.getChildAt(0).performClick()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        val intent = startedActivity()
        // The viewer is compared by class name, and its read model carries the key, episode 403,
        // the "coin" read type and the price of 40.
        assertEquals("com.galritec.ui.comic.viewer.ZenteTixActivity", intent.component!!.className)
        assertEquals(ReadEpisodeModel("lantern-detective", 403, "coin", 40), intent.getSerializableExtra("read_model"))
    }

    @Test
    fun tooFewCoinsPromptsTheCoinShop() {
        // Setting the purchased coins to 10 before opening leaves the user short of the episode's
        // price.
        UserPreferences2(app).setPurchasedCoins(10)
        open("lantern-detective")
        assertTrue(AppRun.settle { "Paper Lantern Detective Episode 4" in texts() })
        episodeRow("Paper Lantern Detective Episode 4").performClick()
        // With too few coins the sheet lists a single option.
        assertTrue(AppRun.settle { AppRun.latestDialog()?.findViewById<RecyclerView>(R.id.list)?.childCount == 1 })
        AppRun.latestDialog()!!.findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        // Tapping that option replaces the sheet with an AlertDialog, whose positive button leads
        // to the coin shop.
        assertTrue(AppRun.settle { AppRun.latestDialog() is AlertDialog })
        val prompt = AppRun.latestDialog() as AlertDialog
        assertEquals(app.getString(R.string.message_lack_of_coin), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals("com.galritec.ui.coin.PurchaseCoinActivity", startedActivity().component!!.className)
    }

    @Test
    fun serverErrorShowsTheErrorView() {
        // failNext makes only the next request to this path answer 500, so the first load fails
        // and the retry can succeed.
        AppRun.server.failNext("/comic_api/v1/comic_titles/cloud-runner", 500)
        val viewModel = open("cloud-runner")
        // The progress binding's root is the view that must show together with an Error event.
        val retry = fragment.binding.progress.root
        assertTrue(AppRun.settle { retry.isShown && viewModel.events.value is ComicEventData.Error })
        assertFalse("Cloud Runner" in texts())
        // Retry loads the title.
        viewModel.reload()
        // After reload() the title appears, so the failed response did not stick.
        assertTrue(AppRun.settle { "Cloud Runner" in texts() })
    }

    @Test
    fun watchCmGivesTheRewardRead() {
        // A ticket read on the server starts the ticket's recovery.
        val read = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(AppRun.server.baseUrl() + "user_api/v1/comics/episodes/103/read")
                .header("x-api-key", UserPreferences2(app).apiKey)
                .post(okhttp3.FormBody.Builder().add("read_type", "ticket").build()).build()
        ).execute()
        // The request is posted straight to the server with the app's stored api key, so the
        // server's ticket state changes before the detail opens.
        assertEquals(200, read.code)
        open("starlit-courier")
        assertTrue(AppRun.settle { "Starlit Courier Episode 4" in texts() })
        episodeRow("Starlit Courier Episode 4").performClick()
        // The sheet offers coins and, while the ticket recovers, the CM (2 of 2 left).
        assertTrue(AppRun.settle { AppRun.latestDialog()?.let { "2/2" in AppRun.visibleTexts(it.window!!.decorView) } == true })
        // The CM row is found by its text rather than by its position in the sheet.
        val list = AppRun.latestDialog()!!.findViewById<RecyclerView>(R.id.list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { app.getString(R.string.watch_cm) in AppRun.visibleTexts(it) }.performClick()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        // The started read model carries the "movie" read type for episode 104, with 30 as its
        // last field.
        assertEquals(ReadEpisodeModel("starlit-courier", 104, "movie", 30), startedActivity().getSerializableExtra("read_model"))
    }

    @Test
    fun episodeListSortsAndStartsAnEpisode() {
        // The episodes page is hosted instead of the detail page, so fragment stays unset in this
        // test.
        open("midnight-bakery", ComicEpisodesFragment::class.java)
        assertTrue(AppRun.settle { "5 Episodes" in texts() && "Midnight Bakery Episode 1" in texts() })
        val list = activity.findViewById<RecyclerView>(R.id.episode_recycler_view)
        // Returns the texts of row 0, that is, whichever row is laid out first at the time of the
        // call.
        fun firstRow() = AppRun.visibleTexts(list.getChildAt(0))
        assertTrue("Midnight Bakery Episode 1" in firstRow())
        // The sort switch: newest first.
        activity.findViewById<View>(R.id.sort_text).performClick()
        // After the sort switch, episode 5 must become the first row.
        assertTrue(AppRun.settle { "Midnight Bakery Episode 5" in firstRow() })
        // A free episode opens the webtoon viewer at once.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Midnight Bakery Episode 2" in AppRun.visibleTexts(it) }
        // The row can come from either of two layouts. Its data binding tells which frame takes
        // the click, and any other binding fails the test.
        when (val binding = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(row)) {
            is app.databinding.VolumeItemBinding -> binding.backgroundFrame.performClick()
            is app.databinding.VolumeItemBaseBinding -> binding.frameLayout.performClick()
            else -> error("not an episode row")
        }
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        val intent = startedActivity()
        assertEquals("com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity", intent.component!!.className)
        // A free read carries no price, so the model's last field is null.
        assertEquals(ReadEpisodeModel("midnight-bakery", 202, "free", null), intent.getSerializableExtra("read_model"))
    }

    @Test
    fun tutorialShowsTheFirstTimeOnly() {
        open("iron-garden")
        val message = app.getString(R.string.comic_detail_message)
        // On the first detail opened, the tutorial shows in a dialog that carries the detail
        // message.
        assertTrue(AppRun.settle { AppRun.latestDialog()?.let { message in AppRun.visibleTexts(it.window!!.decorView) } == true })
        // The coach marks cover the whole screen.
        val flags = AppRun.latestDialog()!!.window!!.attributes.flags
        // Masking the flags keeps only the checked bit, so the check holds whatever other flags
        // the window has.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
        assertEquals(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, flags and WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        AppRun.latestDialog()!!.findViewById<View>(R.id.start_button).performClick()
        assertTrue(AppRun.settle { AppRun.latestDialog() == null })
        // Closing the tutorial writes comic_detail = true into the prefs_tutorial file, and that
        // flag is still set for the second open below.
        assertTrue(app.getSharedPreferences("prefs_tutorial", 0).getBoolean("comic_detail", false))
        // Seen once: the next title opens without it.
        open("quiet-harbor")
        assertTrue(AppRun.settle { "Quiet Harbor" in texts() })
        // The extra rounds give a late tutorial the chance to appear before its absence is
        // checked.
        AppRun.settle(2) { false }
        // The tutorial would be a child fragment tagged "tutorial" under the detail page, so its
        // absence shows that the seen flag held.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("detail")!!.childFragmentManager.findFragmentByTag("tutorial") == null)
    }

    @Test
    fun infoPopupTagAndShare() {
        // The returned view model is kept so the tag event can be read after the popup closes.
        val viewModel = open("starlit-courier")
        val contents = fragment.binding.contentsArea
        // The bottom info button shows only once the title has loaded.
        assertTrue(AppRun.settle { contents.favoriteInfoOpenButtonInBottom.isShown })
        // The info popup: author, publisher, description and tags; a tag asks Top for the tag search.
        contents.favoriteInfoOpenButtonInBottom.performClick()
        val description = "A courier delivers letters between floating islands."
        assertTrue(AppRun.settle { AppRun.latestDialog()?.let { description in AppRun.visibleTexts(it.window!!.decorView) } == true })
        val info = AppRun.visibleTexts(AppRun.latestDialog()!!.window!!.decorView)
        assertTrue(info.containsAll(listOf("Aoi Mizuno", "Harbor Books", "#adventure")))
        val tags = AppRun.latestDialog()!!.findViewById<RecyclerView>(R.id.tags_area)
        (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.first { it.text == "#adventure" }.performClick()
        // Choosing a tag closes the popup, so the dialog is either gone or no longer showing.
        assertTrue(AppRun.settle { AppRun.latestDialog() == null || !AppRun.latestDialog()!!.isShowing })
        // The event carries the tag without its leading "#".
        assertEquals(ComicEventData.SearchTag("adventure"), viewModel.events.value)
        // Share: the system's share sheet with the title.
        contents.favoriteInfoOpenButton.performClick()
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        val chooser = startedActivity()
        // The chooser wraps the actual send intent in EXTRA_INTENT, and its text joins the title
        // and the author with "by".
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("Starlit Courier by Aoi Mizuno", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }
}
