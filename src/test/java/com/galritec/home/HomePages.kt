/*
 * Gives the home-page tests one way to host a page fragment in a plain AppCompatActivity and to
 * read back its window's view tree and visible texts. Tests also use the returned controller's
 * activity as the owner for activity-scoped view models.
 */
package com.galritec.home

import android.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.AppComponent2
import com.galritec.AppRun
import com.galritec.GalritecApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Opens one of the Top screen's pages the way TopActivity does: the fragment comes from the
 * component's FragmentFactory, hosted in an activity of the app's theme.
 */
object HomePages {
    val component: AppComponent2
        get() = (RuntimeEnvironment.getApplication() as GalritecApplication).componentLazy.value

    fun open(type: Class<out Fragment>): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.galritec.R.style.AppTheme)
        // The factory is set before create(), because the fragment manager builds and restores
        // fragments during creation with whatever factory it holds then.
        activity.supportFragmentManager.fragmentFactory = component.viewModelFactoryProvider.get()
        controller.create()
        val fragment = activity.supportFragmentManager.fragmentFactory
            .instantiate(activity.classLoader, type.name)
        // R here is android.R, so the page fills the activity's content frame. The tag page is
        // what tests pass to findFragmentByTag, and commitNow attaches the page before the
        // activity is started and resumed.
        activity.supportFragmentManager.beginTransaction().add(R.id.content, fragment, "page").commitNow()
        controller.start().resume().visible()
        return controller
    }

    fun texts(controller: ActivityController<AppCompatActivity>): List<String> =
        AppRun.visibleTexts(controller.get().window.decorView)

    fun root(controller: ActivityController<AppCompatActivity>): View = controller.get().window.decorView
}
