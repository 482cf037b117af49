/*
 * Shows one comic episode in a pager and keeps the screen and the view model in step through
 * LiveData observers attached in onCreate. The seek bar pushes the page into the view model. The
 * view model pushes pages, errors, ticket timers and navigation events back to the screen. Errors
 * open a dialog that either retries the episode lookup or ends the activity with a read-error
 * result. Back navigation and finish both return RESULT_OK, and each also opens the top screen for
 * the comic key. Install-attribution events are sent at most once each, guarded by flags in user
 * preferences.
 */
package com.galritec.ui.comic.viewer

import actions.ReadData
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.galritec.R
import app.reading.model.ReadEpisodeModel
import app.reading.model.ReviewRequestHolder
import app.common.CoroutineDispatchers
import app.common.isYesterday
import app.common.showMessageDialog
import databinding.viewer.ZenteTixBinding
import event.ComicEventData
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.selremex.SelreMexNoticeConfig
import app.preferences.UserPreferences
import router.PurchaseCoinRouter
import navigation.TopRouter
import tracking.AppsFlyerEventTracker
import tracking.AppsFlyerEvents

class ZenteTixActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ZenteTixViewModelFactory.Factory

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    @Inject
    lateinit var fallbackRouter: PurchaseCoinRouter

    @Inject
    lateinit var userPrefs: UserPreferences

    @Inject
    lateinit var reviewRequester: ReviewRequestHolder

    @Inject
    lateinit var unreadNoticeWorkerManager: SelreMexNoticeConfig

    @Inject
    lateinit var appsFlyerEventTracker: AppsFlyerEventTracker

    @Inject
    lateinit var topRouter: TopRouter

    /**
     * Requires an intent built by createIntent. If the extra is missing or has another type, the
     * cast throws on first access.
     */
    internal val readModel
            by lazy { intent.getSerializableExtra(READ_MODEL) as ReadEpisodeModel }

    /**
     * The factory receives the application, the episode model and this activity, so readModel is
     * resolved when the view model is first created.
     */
    internal val viewModel: ZenteTixViewModel by viewModels {
        viewModelFactory.create(this.application, readModel, this)
    }

    /**
     * Inflated with no parent and without the thread-safety lock, so it must only be touched on
     * the main thread. It becomes the content view in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DataBindingUtil.inflate<ZenteTixBinding>(layoutInflater, R.layout.activity_comic_viewer, null, false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops the comic pages from appearing in screenshots or on non-secure
        // displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding.setActivity(this@ZenteTixActivity)
        binding.lifecycleOwner = this@ZenteTixActivity
        binding.setViewModel(this@ZenteTixActivity.viewModel)
        setContentView(binding.root)

        // Lets the view model react to this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // 両端の描画ページ数
        @Suppress("MagicNumber")
        binding.pager.offscreenPageLimit = 1

        // The page balloon stays hidden except while the seek bar thumb is being dragged.
        val balloonView = binding.pageBalloonLayout.apply {
            visibility = View.INVISIBLE
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                if (fromUser) {
                    updateBalloonPosition(seekBar)
                }
                // Runs for programmatic changes as well as drags, so the current page in the view
                // model follows the bar at all times.
                viewModel.currentPageSource.value = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                balloonView.visibility = View.VISIBLE
                updateBalloonPosition(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                balloonView.visibility = View.INVISIBLE
                // The jump is requested only when the drag ends, not on every step while dragging.
                viewModel.readDataSource.value = ReadData(seekBar.progress, true)
            }
        })

        // Each new page count replaces the adapter, which rebuilds the pager's pages.
        viewModel.pageCountLive.observe(this) { viewPages ->
            binding.pager.adapter = ComicPageAdapter(this, readModel, viewPages)
        }

        viewModel.error.observe(this) {
            showErrorDialog(it)
        }
        viewModel.dialog.observe(this) {
            // The read-check launcher is started on the main dispatcher within the activity's
            // lifecycle scope.
            lifecycleScope.launch(dispatchers.main) {
                ReadCheckLauncher(it, this@ZenteTixActivity).launch()
            }
        }
        viewModel.readData.observe(this) {
            binding.pager.setCurrentItem(it.page, it.smoothScroll)
        }
        viewModel.errorMessage.observe(this) {
            this.showMessageDialog(it)
        }

        // Also called again by the retry button of the episode-detail error dialog.
        viewModel.findEpisodeDetailAction()

        viewModel.finished.observe(this) {
            reviewRequester.count()
            unreadNoticeWorkerManager.cancelWorker()
        }
        viewModel.ticketFlag.observe(this) {
            val visibility = if (it) View.VISIBLE else View.GONE
            binding.selreMexTitle.visibility = visibility
            binding.viewerTicketFrame.newText.visibility = visibility
            binding.viewerTicketFrame.inText.visibility = visibility
            binding.viewerTicketFrame.hourUnitText.visibility = visibility
            binding.viewerTicketFrame.ticketImage.visibility = visibility
            binding.viewerTicketFrame.hourText.visibility = visibility
            binding.viewerTicketFrame.minUnitText.visibility = visibility
            binding.viewerTicketFrame.minutesText.visibility = visibility
            binding.viewerTicketFrame.selreMexFrame.visibility = visibility
        }
        viewModel.timeText.observe(this) {
            binding.viewerTicketFrame.hourText.text = it.first
            binding.viewerTicketFrame.minutesText.text = it.second
        }
        viewModel.episodeDetailLive.observe(this) {
            if (it is ComicEventData.ComicKey) {
                startActivity(topRouter.createIntent(applicationContext, it.key))
            }
        }
        // Each flag is set right after its event is tracked, so each event fires once. The
        // next-day event needs a stored first launch date that falls on yesterday.
        if (!userPrefs.hasSentFirstBookReadStart) {
            appsFlyerEventTracker.track(AppsFlyerEvents.ComicReadEvent(readModel.comicKey))
            userPrefs.markSentFirstBookReadStart()
        }
        if (!userPrefs.hasSentNextDayBookRead) {
            val date = userPrefs.firstLaunchDate
            if (date != null && date.isYesterday()) {
                appsFlyerEventTracker.track(AppsFlyerEvents.ComicFinishEvent(readModel.comicKey))
                userPrefs.markSentNextDayBookRead()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pressing back ends the viewer and opens the top screen for this comic.
        onBackPressedDispatcher.addCallback {
            finish()
            startActivity(topRouter.createIntent(
                this@ZenteTixActivity.applicationContext,
                readModel.comicKey
            ))
        }
    }

    /**
     * Any earlier result, including its data, is overwritten with a plain RESULT_OK. This is why
     * the read-error path calls super.finish instead.
     */
    override fun finish() {
        this.setResult(Activity.RESULT_OK)
        super.finish()
    }

    fun updateBalloonPosition(seekBar: SeekBar) {
        val thumb: Drawable = seekBar.thumb
        // Takes the thumb centre plus half the left padding. For example, a centre of 200 and
        // padding of 32 gives 216, and a balloon 80 wide then gets a left margin of 176.
        val thumbX: Int = thumb.bounds.centerX() + seekBar.paddingLeft / 2
        binding.pageBalloonLayout.apply {
            val params: ViewGroup.MarginLayoutParams = this.layoutParams as FrameLayout.LayoutParams
            params.setMargins(thumbX - (width / 2), params.topMargin, params.rightMargin, params.bottomMargin)
            this.layoutParams = params
        }
    }

    internal fun showErrorDialog(error: ViewerError) {

        AlertDialog.Builder(this).run {
            when (error) {
                is ViewerError.EpisodeDetailError -> {
                    setMessage(error.message)
                    setPositiveButton(R.string.retry) { _, _ -> viewModel.findEpisodeDetailAction() }
                    setNegativeButton(R.string.cancel) { _, _ -> finish() }
                    setCancelable(false)
                }
                is ViewerError.ReadCheckError -> {
                    // One specific ticket error message is shown using a different string
                    // resource. Every other message is shown as it is.
                    setMessage(
                        if (error.message == resources.getString(R.string.check_error_word_ticket_no_recovery_title)) {
                            resources.getString(R.string.ticket_no_recovery_title)
                        } else {
                            error.message
                        }
                    )
                    setPositiveButton(android.R.string.ok) { _, _ ->
                        // Bypasses the overridden finish() so the error result is kept
                        setResult(Activity.RESULT_OK, Intent().putExtra(READ_ERROR, error.readError))
                        super@ZenteTixActivity.finish()
                    }
                    setCancelable(false)
                }
            }
            show()
        }
    }

    companion object {
        private const val READ_MODEL = "read_model"
        const val READ_ERROR = "READ_ERROR"

        /**
         * Puts the model under READ_MODEL so that readModel can read it back when the activity
         * starts.
         */
        fun createIntent(
            context: Context,
            model: ReadEpisodeModel
        ): Intent {
            return Intent(
                context,
                ZenteTixActivity::class.java
            )
                .putExtra(READ_MODEL, model)
        }
    }
}
