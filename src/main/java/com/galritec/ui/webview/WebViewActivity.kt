/*
 * Shows a web page whose URL and title come from the launching intent, in a data-bound layout with
 * a toolbar and a JavaScript-enabled WebView. onCreate sets the optional shared-element transition
 * before calling super, then pushes the URL into WebViewViewModel, sets the content and binds the
 * layout to the view model. Whenever the view model's openUriLive emits a Uri, the activity opens
 * it with an ACTION_VIEW intent. The back key steps through the WebView's history first. The
 * WebView is paused, resumed and destroyed along with the activity.
 */
package com.galritec.ui.webview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import app.common.createTransition
import javax.inject.Inject
import app.webcontent.WebContentBindingBase
import webview.WebViewViewModel

class WebViewActivity : BaseActivity() {

    @Suppress("PropertyName", "ConstPropertyName")
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: WebViewViewModel by ViewModelLazy(
        viewModelClass = WebViewViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { this.viewModelFactory },
        extrasProducer = { this.defaultViewModelCreationExtras },
    )

    /**
     * The binding is inflated on its first use, which in onCreate is the setContentView call, so
     * every later access reuses the same view tree.
     */
    private val bindingLazy: Lazy<WebContentBindingBase> = lazy {
        val layoutInflater: LayoutInflater = this.layoutInflater

        WebContentBindingBase.inflate(layoutInflater)
    }

    private val binding: WebContentBindingBase get() = this.bindingLazy.value

    override fun onBackPressed() {
        // With history 'A to B', the first back press returns to A and the second one leaves the
        // activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs only when the caller passed a transition name. Giving that name to the content
        // root lets it match the caller's shared element.
        intent.getStringExtra("extra_transition_name")?.let {
            val content: View = findViewById(android.R.id.content)
            content.transitionName = it
            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            window.sharedElementEnterTransition = createTransition(true)
            window.sharedElementReturnTransition = createTransition(false)
        }

        super.onCreate(savedInstanceState)

        setTitle(intent.getStringExtra("TITLE"))

        // The URL goes into the view model, so the layout can read it once the binding gets the
        // view model below.
        viewModel.url.setValue(intent.getStringExtra("URL"))

        setContentView(binding.root)

        val toolbar: MaterialToolbar = binding.toolbar

        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        binding.webView.settings.javaScriptEnabled = true
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.openUriLive.observe(this) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    it
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy so its pause and teardown follow the
        // activity's own.
        binding.webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // finishAfterTransition plays the return transition set in onCreate, when there is
                // one, instead of closing at once.
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
