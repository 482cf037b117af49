/*
 * Sets up injection, the splash layout and the SplashViewModel, then reacts to three observable
 * results of the model. success opens the Top screen, carrying pendingUrl when there is one, while
 * error and errorMessage each raise a dialog that cannot be cancelled and whose buttons get
 * SplashDialogClickListener instances with different numbers. The start-up call itself runs only
 * on a fresh start, not when the activity is recreated from saved state.
 */
package com.galritec.ui.splash

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import app.common.Env
import app.common.Logger
import app.logo.LogoBinding
import app.preferences.MyPageSettingsPrefs
import app.preferences.UserPreferences
import com.galritec.R
import dagger.android.AndroidInjection
import navigation.TopRouter
import splash.SplashDialogClickListener
import splash.SplashViewModel
import javax.inject.Inject

/**
 * The launcher: creates or restores the user through SplashViewModel, then hands on to the Top
 * screen; failures show the error dialogs whose buttons SplashDialogClickListener handles.
 */
class SplashActivity : AppCompatActivity() {
    @Inject
    lateinit var accountRepository: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: TopRouter

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var dispatcher: Env

    @Inject
    lateinit var viewModelFactory: FragmentFactory

    @Inject
    lateinit var myPageSettingsPrefs: MyPageSettingsPrefs

    lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because viewModelFactory and the other lateinit fields are read
        // right after it; the fragment factory must be set before super.onCreate, which recreates
        // any saved fragments through it.
        AndroidInjection.inject(this)
        supportFragmentManager.fragmentFactory = viewModelFactory
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<LogoBinding>(this, R.layout.activity_splash)
        binding.setDevMode(dispatcher.enableDebugLog)
        // A ViewModelProvider scoped to this activity returns the same SplashViewModel across
        // recreation; the injected accountRepository factory builds it the first time.
        viewModel = ViewModelProvider(this, accountRepository)[SplashViewModel::class.java]
        // The text is filled once, here, from initialUserId and is not observed, so later changes
        // to that value are not shown.
        findViewById<TextView>(R.id.user_code_text).text = viewModel.initialUserId

        viewModel.success.observe(this) {
            logger.logInfo("[SplashActivity] start-up done")
            val intent = navigator.createIntent(this)
            // Top routes the URL as it does a deep link (its intent data).
            viewModel.pendingUrl?.let { intent.data = Uri.parse(it) }
            startActivity(intent)
            // finish removes the splash from the back stack, so Back from Top does not return
            // here.
            finish()
        }
        viewModel.error.observe(this) {
            // Not cancellable, so the dialog ends only through a button: retry passes 2 and close
            // passes 0, while the errorMessage dialog below passes 1 for create_new_user.
            AlertDialog.Builder(this)
                .setMessage(R.string.splash_error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, SplashDialogClickListener(this, 2))
                .setNegativeButton(R.string.close, SplashDialogClickListener(this, 0))
                .show()
        }
        viewModel.errorMessage.observe(this) { message ->
            AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.create_new_user, SplashDialogClickListener(this, 1))
                .setNegativeButton(R.string.close, SplashDialogClickListener(this, 0))
                .show()
        }
        // Skipped when savedInstanceState is non-null, so recreation does not start the step
        // again; the observers above are registered again on every create either way.
        if (savedInstanceState == null) {
            // The same start-up step the dialogs' "continue" button runs.
            SplashDialogClickListener(this, 2).onClick(null, 0)
        }
    }
}
