/*
 * Hosts a single ComicTagsFragment for the tag passed in the launching intent, and titles the
 * toolbar with that tag. Injection runs first so the factory field is set. A custom
 * FragmentFactory is then installed, because the fragment has no empty constructor. This must
 * happen before super.onCreate, which may recreate saved fragments.
 */
package com.galritec.ui.comic.tags

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.common.disableSharedElementOverlay
import com.google.android.material.appbar.MaterialToolbar
import com.galritec.R
import javax.inject.Inject
import dagger.android.AndroidInjection

class ComicTagsActivity : AppCompatActivity(R.layout.activity_comic_tags) {

    @Inject
    lateinit var comicTagsFragmentFactory: ComicTagsFragment.ComicTagsFragmentFactory

    /**
     * Read on first use; throws if the intent has no comic_tag extra.
     */
    private val comicTag by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("comic_tag")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the injected fields before the fragment factory needs them
        AndroidInjection.inject(this)
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                // Only the tag fragment can be built here; any other class name fails at once.
                if (className != ComicTagsFragment::class.java.name) {
                    throw IllegalArgumentException("Unexpected class name: $className")
                }
                val factory = comicTagsFragmentFactory
                return ComicTagsFragment(
                    comicTag,
                    (factory as ComicTagsFragmentInjector).tagsDelegate
                )
            }
        }
        disableSharedElementOverlay()
        super.onCreate(savedInstanceState)
        findViewById<MaterialToolbar>(R.id.toolbar).apply {
            // A tag of manga gives the title #manga.
            title = StringBuilder().append('#').append(comicTag).toString()
            setNavigationOnClickListener { finish() }
        }
    }
}
