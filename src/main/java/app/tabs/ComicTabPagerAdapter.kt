/*
 * Builds a pager's tabs from the list returned by ImpressionChecker.ordinals(3). Its size is the
 * tab count, and the entry at each position picks, through UnboxedEnums, both that tab's title
 * resource and its fragment class name.
 */
package app.tabs

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import enums.UnboxedEnums
import impression.ImpressionChecker

class ComicTabPagerAdapter(val context: Context, private val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {


    override fun getCount(): Int = ImpressionChecker.ordinals(3).size
    /**
     * The position indexes the same list as getCount, so titles and pages stay in step.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(UnboxedEnums.tabTitleResId(ImpressionChecker.ordinals(3)[position]))
    }

    /** Each tab's page, made by the fragment manager's factory (the app's FragmentFactory). */
    override fun getItem(position: Int): Fragment = fragmentManager.fragmentFactory.instantiate(
        context.classLoader, UnboxedEnums.tabFragmentClassName(ImpressionChecker.ordinals(3)[position])
    )


}
