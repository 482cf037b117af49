/*
 * Shows the help page in a JavaScript-enabled WebView whose URL comes from the view model. The
 * fragment forwards resume, pause and destroy to the WebView. The toolbar navigation and the
 * action button share one listener type, told apart by the numbers 0 and 1. Contact menu choices
 * build a mail intent in a coroutine, and the fragment handles the view model's events through
 * HandleEventFunction.
 */
package com.galritec.ui.mypage.help

import app.analytics.ScreenParams
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galritec.R
import app.common.WebUrl
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import helpbinding.MyPageHelpBinding
import kotlinx.coroutines.launch
import app.mypage.help.HandleEventFunction
import app.mypage.help.HelpMenuClickListener
import app.mypage.help.MyPageHelpViewModel

@Suppress("SetJavaScriptEnabled")
class MyPageHelpFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val webUrl: WebUrl
) : Fragment(R.layout.fragment_mypage_help), ScreenParams {
    override fun screenName() = "mypage/inquiry"

    override fun buildExtras(): Bundle? = null

    private val viewModel by viewModels<MyPageHelpViewModel> { viewModelFactory }

    private var binding: MyPageHelpBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView before the binding is dropped, because after that line nothing
        // refers to it.
        binding?.webView?.destroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Passes the fragment's resume on to the WebView; the safe call skips this when no view
        // exists.
        binding?.webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.webView?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = MyPageHelpBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@MyPageHelpFragment.viewModel)
            webView.settings.javaScriptEnabled = true
            toolbar.setNavigationOnClickListener(HelpMenuClickListener(this@MyPageHelpFragment, 0))
            actionButton.setOnClickListener(HelpMenuClickListener(this@MyPageHelpFragment, 1))
        }

        // Setting the URL on each view creation gives the view model the help page address again
        // after the view is re-created.
        viewModel.url.value = webUrl.help
        // Tied to the view lifecycle, so events stop reaching this fragment once its view is
        // destroyed.
        viewModel.eventSource.observe(viewLifecycleOwner, HandleEventFunction(this))
    }

    /** A contact menu choice builds the feedback mail with the item's title as its subject. */
    fun onContactMenuItemClick(item: MenuItem): Boolean {
        // Launched in the view lifecycle scope, so the mail building is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { MailIntentCoroutine(viewModel, item.title.toString())() }
        // Returning true marks the menu click as handled.
        return true
    }
}
