/*
 * Hosts a comic feature screen identified by a path and title passed as intent extras. onCreate
 * injects dependencies and installs a FragmentFactory that builds ComicFeatureFragment with the
 * feature path. Only then does it call super, so that fragments restored from saved state go
 * through that factory. The activity-scoped ComicFeatureViewModel is built from the same path and
 * shared with the fragment. Its title LiveData replaces the toolbar title taken from the intent.
 */
package com.galritec.ui.comic.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.google.android.material.appbar.MaterialToolbar
import com.galritec.R
import javax.inject.Inject
import app.common.disableSharedElementOverlay
import dagger.android.AndroidInjection

class ComicFeatureActivity : AppCompatActivity(R.layout.activity_comic_feature) {

    @Inject
    lateinit var comicFeatureFragmentFactory: ComicFeatureFragment.Factory

    @Inject
    lateinit var viewModelFactory: ComicFeatureViewModel.FeatureEvent

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * The !! throws NullPointerException if the intent lacks the extra, so launch this activity
     * via createIntent.
     */
    val featurePath: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(KEY_FEATURE_PATH)!!
    }

    private val viewModel: ComicFeatureViewModel by viewModels { ActivityViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because the factory below and fragment restoration in
        // super.onCreate read injected fields.
        AndroidInjection.inject(this)

        // ComicFeatureFragment needs the feature path; all other fragments come from the injected factory
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    ComicFeatureFragment::class.java.name -> {
                        comicFeatureFragmentFactory.build(featurePath)
                    }
                    else -> {
                        fragmentFactory.instantiate(classLoader, className)
                    }
                }
            }
        }

        disableSharedElementOverlay()

        // super.onCreate re-creates saved fragments through the fragment factory. Setting the
        // factory after this call would leave ComicFeatureFragment with no way to get its
        // constructor arguments.
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        // This is only the initial title, and it is overwritten whenever viewModel.title emits.
        toolbar.title = intent.getStringExtra(KEY_FEATURE_TITLE)
        toolbar.setNavigationOnClickListener { finish() }
        // This is the first access to viewModel, so the lazy delegate creates it here unless the
        // fragment already did.
        viewModel.title.observe(this, toolbar::setTitle)
    }

    companion object {
        private const val KEY_FEATURE_PATH = "feature_path"
        private const val KEY_FEATURE_TITLE = "feature_title"

        /**
         * Sets both extras that onCreate reads.
         */
        fun createIntent(context: Context, featurePath: String, featureTitle: String): Intent {
            return Intent(context, ComicFeatureActivity::class.java)
                .putExtra(KEY_FEATURE_PATH, featurePath)
                .putExtra(KEY_FEATURE_TITLE, featureTitle)
        }
    }
}
