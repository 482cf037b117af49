package app.tabs

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.ads.util.StringBuilderUtil
import app.util.ImpressionChecker

class ComicTabPagerAdapter(val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {


    /**
     * The tab count and each title come from the same values(3) list, so the two always stay in
     * step.
     */
    override fun getCount(): Int = ImpressionChecker.values(3).size
    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(StringBuilderUtil.tabTitleResId(ImpressionChecker.values(3)[position]))
    }


}
