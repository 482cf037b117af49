/*
 * Shows one comic episode in a scrolling viewer, taking the episode from the "read_model" intent
 * extra. onCreate registers the view model as a lifecycle observer and hands each LiveData stream
 * to a handler object. It then attaches the seek bar listener before setting the content view. The
 * window is marked secure, and two attribution events are each sent once, guarded by stored
 * preference flags. Back finishes with RESULT_OK and opens the top screen for the same comic; the
 * companion builds launch intents, including one that relaunches this screen on another episode.
 */
package com.galritec.ui.comic.ixrivio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.IxriVioBinding
import com.galritec.R
import app.reading.model.ReadEpisodeModel
import app.reading.model.ReadableUiModel
import app.reading.model.ReviewRequestHolder
import com.galritec.ui.comic.ixrivio.viewModel.WebtoonZenteTixViewModel
import app.common.isYesterday
import app.viewer.coroutines.WebtoonViewModelFactory
import javax.inject.Inject
import ui.ixrivio.listeners.ErrorDialogHandler
import ui.ixrivio.listeners.LoadingVisibilityHandler
import ui.ixrivio.listeners.PageSeekBarListener
import ui.ixrivio.listeners.ProgressMaxHandler
import ui.ixrivio.listeners.PurchaseRequirementHandler
import ui.ixrivio.listeners.ReadEpisodeHandler
import ui.ixrivio.listeners.TitleUpdateHandler
import ui.ixrivio.listeners.TopNavigationHandler
import ui.ixrivio.listeners.UnreadAlarmCancelHandler
import app.preferences.UserPreferences
import router.PurchaseCoinRouter
import navigation.TopRouter
import app.selremex.SelreMexNoticeConfig
import tracking.AppsFlyerEventTracker
import tracking.AppsFlyerEvents

class WebtoonZenteTixActivity : BaseActivity() {

    @Inject
    lateinit var purchaseCoinRouter: PurchaseCoinRouter

    /**
     * Inflated with no parent on first use, which is in onCreate before setContentView.
     */
    internal val binding: IxriVioBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.activity_webtoon_comic_viewer, null, false)
    }

    private val readModel by lazy {
        // The cast throws if the extra is missing or holds another type.
        intent.getSerializableExtra("read_model") as ReadEpisodeModel
    }

    @Inject
    lateinit var userPrefs: UserPreferences

    @Inject
    lateinit var topRouter: TopRouter

    @Inject
    lateinit var reviewRequester: ReviewRequestHolder

    @Inject
    lateinit var unreadNoticeWorkerManager: SelreMexNoticeConfig

    @Inject
    lateinit var viewModelFactory: WebtoonViewModelFactory.Factory

    internal val viewModel by viewModels<WebtoonZenteTixViewModel> {
        // The first access needs the injected factory to be set, and it reads the intent through
        // readModel.
        viewModelFactory.create(application, readModel, this)
    }

    @Inject
    lateinit var appsFlyerEventTracker: AppsFlyerEventTracker

    override fun finish() {
        // Every finish, including the one from back, reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        binding.activity = this
        binding.lifecycleOwner = this
        setUpViewModel(viewModel)
        viewModel.subTitle.observe(this, ErrorDialogHandler(this))
        viewModel.message.observe(this, TitleUpdateHandler(this))
        viewModel.pageIndex.observe(this, ProgressMaxHandler(this))
        viewModel.loading.observe(this, LoadingVisibilityHandler(this))
        viewModel.viewState.observe(this, ViewerInitializer(viewModel, this))
        viewModel.command.observe(this, PurchaseRequirementHandler(this))
        viewModel.event.observe(this, ReadEpisodeHandler(viewModel, this))
        viewModel.bookmarked.observe(this, UnreadAlarmCancelHandler(this))
        viewModel.action.observe(this, TopNavigationHandler(this))
        binding.seekBar.setOnSeekBarChangeListener(PageSeekBarListener(this))

        // All observers and the seek bar listener are in place before the layout is shown.
        setContentView(binding.root)

        if (!userPrefs.hasSentFirstBookReadStart) {
            // The flag is marked right after tracking, so later launches skip this event.
            appsFlyerEventTracker.track(AppsFlyerEvents.ComicReadEvent(readModel.comicKey))
            userPrefs.markSentFirstBookReadStart()
        }

        // A null first launch date fails the check, so no event is sent.
        if (!userPrefs.hasSentNextDayBookRead && (userPrefs.firstLaunchDate?.isYesterday() == true)) {
            appsFlyerEventTracker.track(AppsFlyerEvents.ComicFinishEvent(readModel.comicKey))
            userPrefs.markSentNextDayBookRead()
        }
    }

    /** The view model follows this activity's lifecycle. */
    private fun setUpViewModel(viewModel: WebtoonZenteTixViewModel) {
        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()

        // Back closes this viewer and then opens the top screen for the comic that was being read.
        onBackPressedDispatcher.addCallback {
            finish()
            startActivity(topRouter.createIntent(applicationContext, readModel.comicKey))
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    companion object {

        fun createIntent(context: Context, model: ReadEpisodeModel): Intent {
            return Intent(context, WebtoonZenteTixActivity::class.java)
                .putExtra("read_model", model)
        }

        fun relaunch(activity: WebtoonZenteTixActivity, readable: ReadableUiModel) {
            activity.startActivity(
                createIntent(
                    activity,
                    ReadEpisodeModel(activity.readModel.comicKey, readable.episodeId, readable.readType.toString(), readable.coinCount)
                )
                    .apply {
                        // CLEAR_TOP closes activities above an existing instance of this viewer,
                        // and FORWARD_RESULT passes the original caller's result target on to the
                        // new launch.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    }
            )
        }
    }
}
