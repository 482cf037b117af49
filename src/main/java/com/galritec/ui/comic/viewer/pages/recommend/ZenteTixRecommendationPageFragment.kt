/*
 * Shows the recommendation page of the comic viewer and reports itself to analytics as
 * "comic/recommendation" with no extras. Injection runs on attach, so the factory is set before
 * the activity-scoped view model is first read. onCreateView binds that view model to the layout
 * and starts a coroutine tied to the view's lifecycle.
 */
package com.galritec.ui.comic.viewer.pages.recommend

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.databinding.DataBindingUtil
import dagger.android.support.AndroidSupportInjection
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galritec.R
import com.galritec.ui.comic.viewer.ZenteTixViewModel
import com.galritec.ui.comic.viewer.ZenteTixViewModelFactory
import databinding.viewer.ZenteTixRecommendationPageBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.comic.recommend.RecommendationObserverCoroutine

class ZenteTixRecommendationPageFragment : Fragment(), ScreenParams {
    override fun screenName(): String = "comic/recommendation"
    override fun buildExtras(): Bundle? = null

    /**
     * Set in onCreateView; stays null until then.
     */
    internal var viewBinding: ZenteTixRecommendationPageBinding? = null

    @Inject
    lateinit var viewModelFactory: ZenteTixViewModelFactory.Factory

    /**
     * Scoped to the activity, so this page shares one ZenteTixViewModel with the other pages.
     * The factory runs only if the activity has none yet.
     */
    internal val viewModel by activityViewModels<ZenteTixViewModel> {
        RecommendationViewModelFactory(this)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so viewModelFactory is set before anything reads
        // the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = DataBindingUtil.inflate<ZenteTixRecommendationPageBinding>(
            inflater,
            R.layout.fragment_comic_viewer_recommend,
            container,
            false
        ).apply {
            this.viewModel = this@ZenteTixRecommendationPageFragment.viewModel
            // The view's lifecycle owner stops binding updates when the view is destroyed, even
            // while the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
        }

        // This scope cancels the coroutine when the view is destroyed, and a new view starts a new
        // one.
        viewLifecycleOwner.lifecycleScope.launch(
            block = RecommendationObserverCoroutine(this)
        )

        // The binding was just assigned above, so this check does not fail here.
        return requireNotNull(viewBinding).root
    }
}
