/*
 * Shared helpers for the my page tests. They make a user by running the launcher and host
 * fragments through the app's own fragment factory. They also find and tap views by their text.
 * click scrolls every list to its end when the text is not on screen, then walks up to a clickable
 * parent. It idles a second before tapping so throttled row clicks get through.
 */
package com.galritec.ui.mypage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di.AppComponent2
import com.galritec.AppRun
import com.galritec.GalritecApplication
import com.galritec.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the my page tests: a user made by the launcher, and screens hosted as the app hosts them. */
object MyPageRun {
    val app get() = RuntimeEnvironment.getApplication() as GalritecApplication
    /**
     * The first read of componentLazy builds the component, and later reads share that same one.
     */
    val component: AppComponent2 get() = app.componentLazy.value

    /** Starts the app from its launcher until it hands on to Top: the server now knows the user. */
    fun newUser() {
        AppRun.launch()
        assertTrue(AppRun.settle { shadowOf(app).nextStartedActivity != null })
    }

    /** Hosts [type] in an activity whose fragments the component's FragmentFactory builds, as TopActivity does. */
    fun <F : Fragment> hostFragment(type: Class<F>): Pair<AppCompatActivity, F> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.fragmentFactory = component.viewModelFactoryProvider.get()
        controller.setup()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, type, null, "page").commitNow()
        @Suppress("UNCHECKED_CAST")
        return activity to activity.supportFragmentManager.findFragmentByTag("page") as F
    }

    /**
     * Scrolls every RecyclerView in the tree, the view itself included, to its last row or its
     * first. For example, 5 items go to position 4, and a missing adapter goes to 0. It idles 200
     * ms after each scroll so the new rows can lay out.
     */
    fun scrollLists(v: View, toEnd: Boolean = true) {
        if (v is RecyclerView) {
            v.scrollToPosition(if (toEnd) (v.adapter?.itemCount ?: 1) - 1 else 0)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        }
        if (v is ViewGroup) (0 until v.childCount).forEach { scrollLists(v.getChildAt(it), toEnd) }
    }

    fun texts(activity: Activity): List<String> = AppRun.visibleTexts(activity.window.decorView)

    /** Clicks the view showing [text] (or its nearest clickable parent). */
    fun click(root: View, text: String) {
        val hits = ArrayList<View>()
        // Matching is by contained text, ignoring case, and the first match in tree order is the
        // one tapped.
        root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT)
        if (hits.isEmpty()) {
            // Rows below the fold: scroll each list to its end and look again.
            scrollLists(root)
            // The retry only runs when the first search found nothing, so the list holds no
            // duplicates.
            root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT)
        }
        var v: View? = hits.firstOrNull() ?: error("no view shows \"$text\"")
        // Climbs the parents until one has a click listener. It ends at null if none does, which
        // fails below.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // A person taps a second or more after the last tap, as the lists' tap throttle expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (v ?: error("nothing clickable around \"$text\"")).performClick()
    }
}
