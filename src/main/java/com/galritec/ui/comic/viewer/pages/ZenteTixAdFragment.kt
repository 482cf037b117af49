/*
 * Shows the episode-end guidance page. onAttach injects the fields, then onViewCreated binds the
 * layout to the viewer model shared across the activity and sets a listener that opens the
 * episode's lead link. AdViewModelFactory runs only when the activity holds no such model yet;
 * otherwise the existing instance is reused.
 */
package com.galritec.ui.comic.viewer.pages

import app.analytics.ComicEventListener
import app.analytics.ScreenParams
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galritec.R
import com.galritec.data.entity.ComicEpisodeDetail
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import com.galritec.ui.comic.viewer.ZenteTixViewModelFactory
import databinding.viewer.ZenteTixPageBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ZenteTixAdFragment : Fragment(R.layout.fragment_comic_viewer_ad), ScreenParams {

    @Inject
    lateinit var viewModelFactory: ZenteTixViewModelFactory.Factory

    @Inject
    lateinit var eventTracker: ComicEventListener

    /**
     * Resolved lazily on first access in onViewCreated, when the injected viewModelFactory is
     * already set.
     */
    private val viewModel: ZenteTixViewModel by activityViewModels { AdViewModelFactory(this) }

    override fun screenName(): String = "comic/episode_end_guidance"

    override fun buildExtras(): Bundle? = null

    override fun onAttach(context: Context) {
        // Fills the injected fields before any later step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ZenteTixPageBinding.bind(view)
        with(binding) {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@ZenteTixAdFragment.viewModel)
            setLeadLinkListener(AdLeadLinkListener(this@ZenteTixAdFragment))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * AdLeadLinkListener implements this, and onViewCreated sets it on the binding.
     */
    interface LeadLinkListener {
        fun onLeadLinkClick(comicEpisodeDetail: ComicEpisodeDetail)
    }
}
