/*
 * Builds the welcome screen from a view binding and wires its links, checkboxes and submit button.
 * One WelcomeClickListener class serves three underlined links and the submit button, each told
 * apart by its own index, 0 to 3. One WelcomeCheckedListener class serves the two checkboxes, with
 * indexes 0 and 1. Those checkbox listeners also receive the binding. The view model is created
 * through the injected factory on first access.
 */
package com.galritec.ui.welcome

import android.graphics.Paint
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.common.WebUrl
import databinding.ActivityWelcomeBinding
import javax.inject.Inject
import listener.WelcomeCheckedListener
import listener.WelcomeClickListener
import app.preferences.UserPreferences
import router.ConsentHandler
import router.SignUpRouter
import router.WebViewRouter

class WelcomeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    @Inject
    lateinit var navigator: WebUrl

    @Inject
    lateinit var consentHandler: ConsentHandler

    @Inject
    lateinit var termsHandler: SignUpRouter

    @Inject
    lateinit var privacyHandler: WebViewRouter

    @Inject
    lateinit var dataStore: UserPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: WelcomeViewModel by ViewModelLazy(
        viewModelClass = WelcomeViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { this.viewModelFactory },
        extrasProducer = { this.defaultViewModelCreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityWelcomeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Each link is underlined to look clickable. Only its index differs from the other links.
        binding.termsLink.run {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(
                WelcomeClickListener(this@WelcomeActivity, 0)
            )
        }
        binding.privacyLink.run {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(
                WelcomeClickListener(this@WelcomeActivity, 1)
            )
        }
        binding.commercialLink.run {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(
                WelcomeClickListener(this@WelcomeActivity, 2)
            )
        }
        // The checkbox listeners get the binding, which gives them access to the submit button and
        // the other views.
        binding.termsCheckBox.setOnCheckedChangeListener(
            WelcomeCheckedListener(this@WelcomeActivity, binding, 0)
        )
        binding.privacyCheckBox.setOnCheckedChangeListener(
            WelcomeCheckedListener(this@WelcomeActivity, binding, 1)
        )
        binding.submitButton.run {
            // The submit button starts disabled, and nothing in this method enables it.
            isEnabled = false
            setOnClickListener(
                WelcomeClickListener(
                    this@WelcomeActivity, 3
                )
            )
        }
    }
}
