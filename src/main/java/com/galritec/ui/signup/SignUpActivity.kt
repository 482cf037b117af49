/*
 * Hosts the sign-up flow in one fragment container and turns the view model's UI events into
 * dialogs, fragment swaps and keyboard hiding. Each incoming intent, on a fresh start or through
 * onNewIntent, is checked for an email sign-in link. When one is found, the view model starts
 * sign-up or sign-in according to the link's continueUrl and the loading screen is shown;
 * otherwise the sign-up form is shown. Events reach handleEvent through the view model's state,
 * which is observed from onCreate on. Injection must run before super.onCreate and before the lazy
 * view model is first read, because its factory is an injected field.
 */
package com.galritec.ui.signup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auth.AuthError
import com.google.firebase.auth.FirebaseAuth
import com.galritec.R
import com.galritec.ui.signup.SignUpViewModel.UiEvent as Event
import app.common.Logger
import app.common.createProgressDialog
import app.common.showMessageDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.preferences.UserPreferences
import navigation.TopRouter
import signup.SignUpDialogClickListener

class SignUpActivity : AppCompatActivity(R.layout.activity_signup) {

    val viewModel: Lazy<SignUpViewModel> = viewModels { viewModelFactory }

    @Inject
    lateinit var signUpFragmentFactory: SignUpFragment.SignUpFragmentListener

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userPrefs: UserPreferences

    @Inject
    lateinit var logger: Logger

    private var progressDialog: AlertDialog? = null

    @Inject
    lateinit var topRouter: TopRouter

    // Returns true when the intent carries a sign-in email link.
    private fun processEmailLink(intent: Intent?): Boolean {

        // Null when the intent has no data URI or the URI is not a sign-in email link; a plain
        // launch with no data gives null, so false is returned and the form is shown.
        val emailLink: String? = intent?.data?.toString()?.takeIf { FirebaseAuth.getInstance().isSignInWithEmailLink(it) }

        return if (emailLink == null) {

            false
        } else {

            viewModel.value.run {

                val email: String = authPreferences.email

                // Without a stored email the link cannot be used, so an error event is posted and
                // no coroutine is started.
                if (email.isBlank()) {

                    mutableState.value = Event.ShowError(AuthError.NoNetworkError)

                } else {

                    val uri: Uri = Uri.parse(emailLink)

                    logger.logInfo("[SignUpViewModel] emailLink received")

                    // A link with no continueUrl parameter gives null and falls to the else
                    // branch, as does any URL that matches neither configured value.
                    when (uri.getQueryParameter("continueUrl")) {
                        env.signUpContinueUrl -> {

                            // SignUpCoroutine sets Loading, the result event, then Loading(false).
                            viewModelScope.launch { signUpWithEmailLink(email, emailLink) }
                        }
                        env.signInContinueUrl -> {

                            // SignInCoroutine takes the user over and ends with Loading(false).
                            viewModelScope.launch { signInWithEmailLink(email, emailLink) }
                        }
                        else -> {

                            // The link does not lead to a known continue URL.
                            mutableState.value = Event.ShowError(AuthError.TimeoutError)
                        }
                    }
                }

                // Because run is inline, this leaves processEmailLink itself; it is reached in all
                // three continueUrl cases and for a blank email, so the loading screen shows until
                // an error dialog swaps the form back in.
                return true
            }
        }
    }

    /**
     * Read once from the launching intent, defaulting to false, and only needed when the verify
     * screen is opened.
     */
    val isSignUp: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) {

        intent.getBooleanExtra("is_sign_up", false)
    }

    // Shows the loading screen while an email link is processed, else the sign-up form.
    private fun showFragment(loading: Boolean) {

        val fragmentClass: Class<out Fragment> = when(loading) {
            true -> LoadingFragment::class.java
            false -> SignUpFragment::class.java
        }

        // replace drops whatever fragment is in the container, so calling this again swaps loading
        // and form without stacking them; no arguments are passed.
        supportFragmentManager.commit { replace(R.id.fragment_container_view, fragmentClass, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Must come before super.onCreate and before viewModel is first read, since the lazy view
        // model is built with the injected factory.
        AndroidInjection.inject(this)

        // Set before super.onCreate so that fragments restored from saved state are also built by
        // this factory.
        supportFragmentManager.fragmentFactory = SignUpFragmentFactory(this)

        super.onCreate(savedInstanceState)

        // Registered before processEmailLink runs below, so the events it posts already have an
        // observer.
        viewModel.value.state.observe(this, ::handleEvent)

        // The link and the fragment are handled on a fresh start only: a re-created activity does
        // not start its sign-in again, and the manager restores its fragment.
        if (savedInstanceState == null) {

            showFragment(processEmailLink(intent))
        }
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)

        // Unlike onCreate, every new intent is processed, so a link opened while the activity is
        // alive starts its sign-up or sign-in here.
        val isLoading: Boolean = processEmailLink(intent)

        showFragment(isLoading)
    }

    private fun handleEvent(event: Event) {

        when (event) {
            Event.Idle -> {

                // With no focused view there is no window token to use, so the keyboard is left as
                // it is.
                currentFocus?.also { view ->

                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            is Event.Loading -> {

                when (event.enabled) {
                    true -> {

                        // The dialog is built once and reused; the isShowing checks keep repeated
                        // Loading events from showing it twice or dismissing a hidden one.
                        if (progressDialog == null) {

                            progressDialog = createProgressDialog(this@SignUpActivity, getString(R.string.processing))
                        }

                        progressDialog?.run {

                            if (!isShowing) {

                                show()
                            }
                        }
                    }
                    else -> {

                        progressDialog?.run {

                            if (isShowing) {

                                dismiss()
                            }
                        }
                    }
                }
            }
            Event.NavigateToVerify -> {

                supportFragmentManager.commit {

                    replace(R.id.fragment_container_view, WaitingSignUpFragment::class.java, bundleOf(Pair("IS_SIGN_UP", isSignUp.value)))
                    // Kept on the back stack, so Back returns to the fragment that was shown
                    // before.
                    addToBackStack(null)
                }
            }
            Event.SignUpSucceeded -> {

                MaterialAlertDialogBuilder(this@SignUpActivity).also { builder ->

                    builder.setMessage(R.string.success_sign_up_message)
                    // Not cancelable, so OK, which starts the Top screen, is the only way out.
                    builder.setCancelable(false)

                    builder.setPositiveButton(android.R.string.ok, SignUpDialogClickListener(this@SignUpActivity, 0))
                }.show()
            }
            is Event.ShowError -> {

                // The error code is always logged; the cause is logged as well only when the error
                // carries one.
                logger.logWarning("signup error: ${event.authError.code}")

                event.authError.cause?.also {

                    logger.logError(it)
                }

                // Known error types get their own text; any other, such as the one posted for a
                // blank stored email, falls to the generic message with the error code filled in.
                val message: String = when (event.authError) {
                    is AuthError.SendEmailError -> {
                        getString(R.string.send_email_error_message)
                    }
                    is AuthError.UserCollisionError -> {
                        getString(R.string.user_collision_error_message)
                    }
                    is AuthError.OperationNotAllowedError -> {
                        getString(R.string.unregistered_email_error_message)
                    }
                    is AuthError.TimeoutError -> {
                        getString(R.string.invalid_mail_link_error_message)
                    }
                    else -> {
                        getString(R.string.common_signup_error_message, event.authError.code)
                    }
                }

                MaterialAlertDialogBuilder(this@SignUpActivity).also { builder ->

                    builder.setMessage(message)

                    builder.setPositiveButton(android.R.string.ok) { _, _ ->

                        showFragment(false)
                    }

                    // The dialog stays cancelable, so Back or a tap outside also brings the form
                    // back instead of leaving the loading screen.
                    builder.setOnCancelListener {

                        showFragment(false)
                    }
                }.show()
            }
            // Input errors are shown on the e-mail field by SignUpFragment (EmailErrorHandler).
            is Event.ErrorState -> Unit
            is Event.MessageState -> {

                showMessageDialog(event.message)
            }
            Event.DoneState -> {

                MaterialAlertDialogBuilder(this@SignUpActivity).also { builder ->

                    builder.setMessage(R.string.success_sign_in_message)
                    builder.setCancelable(false)

                    // Same exit as a sign-up success, but with the sign-in success text.
                    builder.setPositiveButton(android.R.string.ok, SignUpDialogClickListener(this@SignUpActivity, 0))
                }.show()
            }
            is Event.SuccessState -> {

                MaterialAlertDialogBuilder(this@SignUpActivity).also { builder ->

                    builder.setMessage(R.string.retry_sign_in_message)
                    builder.setCancelable(false)

                    // This dialog cannot be cancelled, so only OK returns the user to the form.
                    builder.setPositiveButton(android.R.string.ok) { _, _ ->

                        showFragment(false)
                    }
                }.show()
            }
        }
    }
}
