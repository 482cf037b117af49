/*
 * Base activity that injects dependencies and makes the injected fragment factory the one used for
 * every fragment it hosts.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // The factory has to be set before super.onCreate, because the superclass recreates saved
        // fragments there and would otherwise build them with the default factory.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }
}
