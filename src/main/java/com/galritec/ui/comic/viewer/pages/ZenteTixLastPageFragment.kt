/*
 * Shows the end-of-episode page. It binds the shared viewer model, starts a collector coroutine
 * tied to the view, and on resume reports a one-time episode-end event to AppsFlyer.
 * LastPageViewModelFactory supplies the shared model only when the activity has none yet.
 * Injection in onAttach must come first, because onResume and onViewCreated both read injected
 * fields.
 */
package com.galritec.ui.comic.viewer.pages

import app.analytics.ScreenParams
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import tracking.AppsFlyerEvents
import tracking.AppsFlyerEventTracker
import com.galritec.R
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import com.galritec.ui.comic.viewer.ZenteTixViewModelFactory
import databinding.viewer.ZenteTixLastPageFragmentBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import lastpage.LastPageCollector
import app.preferences.UserPreferences

class ZenteTixLastPageFragment : Fragment(R.layout.fragment_comic_viewer_last_page),
    ScreenParams {

    @Inject
    lateinit var viewModelFactory: ZenteTixViewModelFactory.Factory

    @Inject
    lateinit var appsFlyerEventTracker: AppsFlyerEventTracker

    @Inject
    lateinit var userPrefs: UserPreferences

    internal val viewModel: ZenteTixViewModel by activityViewModels { LastPageViewModelFactory(this) }

    override fun screenName(): String = "comic/view_end"

    override fun buildExtras(): Bundle? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // The event is tracked only until the preference flag has been set.
        when { !userPrefs.hasSentFirstBookReadComplete -> {
            // Reading viewModel here creates the shared model if no earlier fragment did.
            appsFlyerEventTracker.track(AppsFlyerEvents.EpisodeEndViewEvent(viewModel.comicId))
            // Set after tracking, so later resumes, including returns to this screen, skip the
            // event.
            userPrefs.markSentFirstBookReadComplete()
        }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ZenteTixLastPageFragmentBinding.bind(view)
        with(binding) {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@ZenteTixLastPageFragment.viewModel)
            // Launched in the view's scope, not the fragment's, so it is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = LastPageCollector(this, this@ZenteTixLastPageFragment))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
