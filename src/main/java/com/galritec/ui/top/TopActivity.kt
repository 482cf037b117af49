/*
 * Hosts a ViewPager2 of top-level pages that the user cannot swipe; pages change only through the
 * bottom navigation, through events from several view models that all funnel into handleEvent, and
 * through deep links. Each page selection sets bottom bar visibility and the system bar
 * appearance, and appends the page, the current comic key and the current search query to
 * tabHistory, which the back handler reads. Deep links arrive as intent data, as a "url_from_fcm"
 * extra, or as a "comic_key" extra that onResume turns into a one-time jump to page 5. onResume
 * also records the first launch date and sends a next-day login event once.
 */
package com.galritec.ui.top

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import app.base.BaseActivity

import com.galritec.R
import topbinding.ActivityTopBinding
import event.ComicEventData as TopActivityEvent
import com.galritec.ui.comic.feature.createComicFeatureIntent
import com.galritec.ui.comic.top.IxviLiaViewModel
import com.galritec.ui.search.SearchTopViewModel

import common.LoginRewardManager
import app.common.filterUngrantedPermissions
import app.common.WebUrl
import app.common.disableSharedElement
import app.common.isYesterday
import app.common.showMessageDialog

import app.comic.detail.ComicDetailViewModel

import sd.FavoriteComicsViewModel

import app.bookshelf.read.ReadComicsViewModel

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.selremex.SelreMexNoticeConfig

import pager.TopPagerAdapter

import app.preferences.UserPreferences

import comic.bookshelf.purchased.PurchasedComicsViewModel

import ranking.RankingViewModel

import app.userprofile.ReproUserProfile

import router.PurchaseCoinRouter
import router.WebViewRouter

import systembars.InsetsAppearance
import systembars.InsetsBehavior

import tracking.AppsFlyerEventTracker
import tracking.TrackingEvent

class TopActivity : BaseActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityTopBinding.inflate(layoutInflater) }
    /**
     * viewModels is lazy, so viewModelFactory is only read when each view model is first used,
     * starting with the observers in onCreate.
     */
    private val ixviLiaViewModel: IxviLiaViewModel by viewModels { viewModelFactory }
    private val searchTopViewModel: SearchTopViewModel by viewModels { viewModelFactory }
    private val comicDetailViewModel: ComicDetailViewModel by viewModels { viewModelFactory }
    private val rankingViewModel: RankingViewModel by viewModels { viewModelFactory }
    private val favoriteComicsViewModel: FavoriteComicsViewModel by viewModels { viewModelFactory }
    private val purchasedComicsViewModel: PurchasedComicsViewModel by viewModels { viewModelFactory }
    private val readComicsViewModel: ReadComicsViewModel by viewModels { viewModelFactory }
    /**
     * Not saved in the instance state, so a recreated activity tracks "comic_top" again on its
     * first resume.
     */
    private var reproTracked = false

    // Each selected page with the comic key and search query shown at that time
    private var tabHistory: ArrayList<Triple<Int, String, CharSequence>> = arrayListOf()
    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds.
     */
    private var lastBackPressTime = 0L

    private val announcementRegex = Regex("comicflip-g://announcement/(\\d+)\$")
    /**
     * Used with matches, so the whole string must fit; detail and feature links need at least one
     * character after the final slash.
     */
    private val comicDetailRegex = Regex("comicflip-g://comic/detail/.+\$")
    private val comicFeatureRegex = Regex("comicflip-g://comic/feature/.+\$")
    private val purchaseCoinsRegex = Regex("comicflip-g://purchase_coins\$")

    @Inject
    lateinit var loginRewardManager: LoginRewardManager

    @Inject
    lateinit var unreadNoticeWorkerManager: SelreMexNoticeConfig

    @Inject
    lateinit var purchaseCoinRouter: PurchaseCoinRouter

    @Inject
    lateinit var webUrl: WebUrl

    @Inject
    lateinit var userPrefs: UserPreferences

    @Inject
    lateinit var appsFlyerEventTracker: AppsFlyerEventTracker

    @Inject
    lateinit var reproService: ReproUserProfile

    @Inject
    lateinit var webViewRouter: WebViewRouter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate; handleEvent, onResume and onNewIntent all assume it is already set.
     */
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        disableSharedElement()
        super.onCreate(savedInstanceState)

        loginRewardManager.setup(this)
        setContentView(binding.root)

        viewPager = binding.viewPager
        viewPager.apply {
            adapter = TopPagerAdapter(this@TopActivity)
            // With swiping off, only setCurrentItem calls change the page.
            isUserInputEnabled = false
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages 5 and 6 are full-screen pages without the bottom bar.
                binding.bottomNavigationView.isVisible = position != 5 && position != 6
                binding.bottomNavigationView.setOnApplyWindowInsetsListener(null)

                // Both bars are reset first; only the status bar is reassigned below, so the
                // navigation bar stays transparent.
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT

                // Page 5 is drawn behind a transparent status bar
                if (position != 5) {
                    window.statusBarColor = ContextCompat.getColor(this@TopActivity, R.color.color_background)
                    // API 30 and up switch decor fitting and inset styling; older versions toggle
                    // FLAG_LAYOUT_NO_LIMITS instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowCompat.setDecorFitsSystemWindows(window, true)
                        InsetsAppearance.setOpaque(window)
                        InsetsBehavior.setOpaque(window)
                    } else {
                        @Suppress("DEPRECATION") window.clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        )
                    }
                } else {
                    window.statusBarColor = ContextCompat.getColor(
                        this@TopActivity,
                        android.R.color.transparent
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowCompat.setDecorFitsSystemWindows(window, false)
                        InsetsBehavior.setTransparent(window)
                        InsetsAppearance.setTransparent(window)
                    } else {
                        @Suppress("DEPRECATION") window.addFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        )
                    }
                }

                // The last comic key the detail view model emitted, or "" if it has emitted none.
                val key = if (comicDetailViewModel.keyFlow.replayCache.isNotEmpty()) {
                    comicDetailViewModel.keyFlow.replayCache.last()
                } else {
                    ""
                }
                val searchQuery = searchTopViewModel.query.value
                // A null or blank query is stored as "".
                val value: CharSequence = if (searchQuery.isNullOrBlank()) "" else searchQuery

                // Every selection is appended, including repeats of the same page; the list only
                // shrinks when the back handler clears it.
                tabHistory.add(Triple(position, key, value))
            }
        })
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            bottomNavTabIndexes[item.itemId]?.let { viewPager.setCurrentItem(it, false) }
            true
        }

        val menuView = binding.bottomNavigationView.menu
        // Each menu item's view consumes long clicks, so the item's own long-press handling does
        // not run.
        for (index in 0 until menuView.size()) {
            val item = menuView.getItem(index)
            val view = findViewById<View>(item.itemId)
            view.setOnLongClickListener {
                true
            }
        }

        // All these sources feed the same handler; comic detail events may be null and are then
        // skipped.
        ixviLiaViewModel.events.observe(this) {
            handleEvent(it)
        }
        searchTopViewModel.events.observe(this) {
            handleEvent(it)
        }
        comicDetailViewModel.events.observe(this) {
            it?.let { event -> handleEvent(event) }
        }
        rankingViewModel.result.observe(this) {
            handleEvent(it)
        }
        favoriteComicsViewModel.events.observe(this) {
            handleEvent(it)
        }
        purchasedComicsViewModel.actionEvents.observe(this) {
            handleEvent(it)
        }
        readComicsViewModel.navigation.observe(this) {
            handleEvent(it)
        }

        // Only on a fresh start, so a recreated activity does not replay the launching deep link.
        if (savedInstanceState == null) {
            intent?.data?.let {
                handleDeepLink(it)
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); earlier versions
        // return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        val permissionsToRequest = filterUngrantedPermissions(notificationPermissions)
        if (permissionsToRequest.isEmpty()) return
        ActivityCompat.requestPermissions(
            this, permissionsToRequest, 1001
        )
    }

    /**
     * Maps each event to a page: SearchTag goes to 4 (a blank tag reloads instead of searching),
     * ComicKey sets the key and goes to 5, Clear goes to 6, and Error only shows a dialog when a
     * message is present.
     */
    private fun handleEvent(event: TopActivityEvent) {
        when (event) {
            is TopActivityEvent.SearchTag -> {
                if (event.tagName.isNotBlank()) {
                    searchTopViewModel.searchTag(event.tagName)
                } else {
                    searchTopViewModel.reload()
                }
                viewPager.setCurrentItem(4, false)
            }
            is TopActivityEvent.ComicKey -> {
                comicDetailViewModel.setKey(event.key)
                viewPager.setCurrentItem(5, false)
            }
            is TopActivityEvent.Clear -> {
                viewPager.setCurrentItem(6, false)
                binding.bottomNavigationView.isVisible = false
            }
            // A page's failed request: its message is shown here.
            is TopActivityEvent.Error -> {
                event.message?.let { showMessageDialog(it) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, whenever the activity leaves the foreground.
        unreadNoticeWorkerManager.scheduleUnreadNotices()
    }

    override fun onResume() {
        super.onResume()
        // With a cached key and no "comic_key" extra, every resume reopens the last comic on page
        // 5 unless page 3 is showing. The else branch runs when the cache is empty or the extra is
        // present, so an extra wins over a cached key.
        val comicKeys = comicDetailViewModel.keyFlow.replayCache
        if (comicKeys.isNotEmpty() && intent?.getStringExtra("comic_key") == null) {
            Log.d("checkData", "value1 = ${viewPager.currentItem}")
            if (viewPager.currentItem != 3) {
                val comicKey = comicKeys.last()
                comicDetailViewModel.setKey(comicKey)
                viewPager.setCurrentItem(5, false)
            }
        } else {
            Log.d("checkData", "value2 = ${viewPager.currentItem}")
            // A "comic_key" extra on the launching or a new intent opens that comic on page 5
            // instead, once.
            intent?.getStringExtra("comic_key")?.let {
                // Removing the extra makes the jump one-shot; later resumes take the cached-key
                // branch.
                intent.removeExtra("comic_key")
                comicDetailViewModel.setKey(it)
                viewPager.setCurrentItem(5, false)
            }
        }
        if (!reproTracked) {
            reproService.track("comic_top")
            reproTracked = true
        }
        // Set once, on the first resume that finds no stored date.
        if (userPrefs.firstLaunchDate == null) {
            userPrefs.setFirstLaunchDate(Date(System.currentTimeMillis()))
        }

        // Sent at most once, and only if a launch happens on the day after the first launch; a
        // first return two days later means the event is never sent.
        if (!userPrefs.hasSentLaunchNextDay) {
            userPrefs.firstLaunchDate?.let { lastLoginDate ->
                if (lastLoginDate.isYesterday()) {
                    appsFlyerEventTracker.track(TrackingEvent.NextDayLogin())
                    userPrefs.markSentLaunchNextDay()
                }
            }
        }

        // A new callback is added on each resume. With history, back selects the comic tab and
        // clears the history after the switch. Without history, two presses within 2 seconds
        // finish the activity: a press at 0 ms shows the toast, one at 1500 ms finishes, one at
        // 2500 ms shows the toast again.
        onBackPressedDispatcher.addCallback {
            val currentTime = Date().time
            if (tabHistory.isEmpty()) {
                if (currentTime - lastBackPressTime < TimeUnit.SECONDS.toMillis(2L)) {
                    finish()
                } else {
                    lastBackPressTime = currentTime
                    Toast.makeText(
                        this@TopActivity, getString(R.string.backpress_confirm), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                binding.bottomNavigationView.selectedItemId = R.id.bottom_nav_comic
                // Removing the list's own elements empties it.
                tabHistory.removeAll(tabHistory)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets the following onResume read this intent's "comic_key".
        setIntent(intent)
        intent?.data?.let {
            handleDeepLink(it)
        }

        // The string extra is parsed and routed exactly like intent data.
        intent?.getStringExtra("url_from_fcm")?.let {
            val fcmDeepLinkUri = Uri.parse(it)
            handleDeepLink(fcmDeepLinkUri)
        }

        // Only switches the page here; onResume, which follows a new intent, sets the key and
        // consumes the extra.
        if (intent?.getStringExtra("comic_key") != null) {
            viewPager.setCurrentItem(5, false)
        }
    }

    /**
     * The first matching pattern wins. Comic detail links post a ComicKey event to the view
     * model's events, so they reach handleEvent through the observer. When this is called from
     * onCreate, the observer is not yet active, and the event is delivered once the activity
     * starts.
     */
    private fun handleDeepLink(data: Uri) {
        when {
            comicDetailRegex.matches(data.toString()) -> {
                val comicKey = data.lastPathSegment ?: return
                comicDetailViewModel.events.setValue(
                    TopActivityEvent.ComicKey(comicKey, "")
                )
            }

            comicFeatureRegex.matches(data.toString()) -> {
                val featureId = data.lastPathSegment ?: return
                // The feature id is the last path segment, passed with an empty second argument.
                startActivity(createComicFeatureIntent(this, featureId, ""))
            }

            purchaseCoinsRegex.matches(data.toString()) -> {
                startActivity(purchaseCoinRouter.createIntent(this))
            }

            announcementRegex.find(data.toString()) != null -> {
                // The match is found again to read group 1, and the URL is built as
                // announcementDetail + "/" + id.
                val announcementId = announcementRegex.find(data.toString())?.groupValues?.getOrNull(1)
                    ?: return
                val url = "${webUrl.announcementDetail}/$announcementId"
                val title = getString(R.string.announce_detail)
                startActivity(webViewRouter.createIntent(this, title, url))
            }
        }
    }

    companion object {
        /**
         * Passed through filterUngrantedPermissions; a request is made only if something remains
         * ungranted.
         */
        val notificationPermissions: ArrayList<String> = arrayListOf("android.permission.POST_NOTIFICATIONS")

        /**
         * Menu ids map to pages 0 to 3; pages 4 to 6 are reached only through events and deep
         * links.
         */
        val bottomNavTabIndexes = mapOf(
            R.id.bottom_nav_comic to 0,
            R.id.bottom_nav_ranking to 1,
            R.id.bottom_nav_comic_bookshelf to 2,
            R.id.bottom_nav_account to 3
        )
    }
}
