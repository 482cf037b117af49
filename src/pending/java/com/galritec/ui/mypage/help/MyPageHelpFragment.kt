package com.galritec.ui.mypage.help

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galritec.R
import app.common.WebUrls
import helpbinding.MyPageHelpBinding
import app.mypage.help.HandleEventFunction
import app.mypage.help.HelpMenuClickListener
import app.mypage.help.MyPageHelpViewModel

/**
 * JavaScript is deliberately enabled on the WebView below.
 */
@Suppress("SetJavaScriptEnabled")
class MyPageHelpFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val webUrl: WebUrls
) : Fragment(R.layout.fragment_mypage_help), ScreenParams {
    override val screenName = "mypage/inquiry"

    override fun buildExtras(): Bundle? = null

    private val viewModel by viewModels<MyPageHelpViewModel> { viewModelFactory }

    private var binding: MyPageHelpBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy the WebView before dropping the binding that holds it.
        binding?.webView?.destroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Resume the WebView along with the fragment.
        binding?.webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pause the WebView along with the fragment.
        binding?.webView?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MyPageHelpBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MyPageHelpFragment.viewModel
            webView.settings.javaScriptEnabled = true
            toolbar.setNavigationOnClickListener(HelpMenuClickListener(this@MyPageHelpFragment, 0))
            actionButton.setOnClickListener(HelpMenuClickListener(this@MyPageHelpFragment, 1))
        }

        // Set after the binding gets its view model and lifecycle owner.
        viewModel.url.value = webUrl.helpUrl
        // Tied to the view lifecycle, so events stop once the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, HandleEventFunction(this))
    }
}
