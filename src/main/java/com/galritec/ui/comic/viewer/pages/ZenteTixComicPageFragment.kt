/*
 * Shows one comic page. The layout is bound to the activity-wide viewer model and to a page model
 * kept per fragment, which is built from this fragment's "url" argument. Both are created lazily
 * on first access in onViewCreated, after onAttach has injected their factories.
 */
package com.galritec.ui.comic.viewer.pages

import app.analytics.ScreenParams
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galritec.R
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import com.galritec.ui.comic.viewer.ZenteTixViewModelFactory
import databinding.viewer.ZenteTixComicPageFragmentBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ZenteTixComicPageFragment : Fragment(R.layout.fragment_comic_viewer_comic_page),
    ScreenParams {

    @Inject
    lateinit var viewModelFactory: ZenteTixViewModelFactory.Factory

    @Inject
    lateinit var pageViewModelFactory: ComicPageViewModel.PageViewModelFactory

    private val viewModel: ZenteTixViewModel by activityViewModels { EpisodeViewModelFactory(this) }

    /**
     * Scoped to this fragment, so each page keeps its own URL and load state, while viewModel is
     * shared by every fragment in the activity.
     */
    private val pageViewModel: ComicPageViewModel by viewModels { PageUrlViewModelFactory(this) }

    override fun screenName(): String = "comic/viewer"

    override fun buildExtras(): Bundle? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ZenteTixComicPageFragmentBinding.bind(view)
        with(binding) {
            // Lets LiveData in the bound models update the view only while that view exists.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@ZenteTixComicPageFragment.viewModel)
            setPageItem(pageViewModel)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
