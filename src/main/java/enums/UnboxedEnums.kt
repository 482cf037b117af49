/*
 * Maps 1-based int codes to resources or strings by indexing fixed arrays at code minus 1. The
 * codes cover notification channel ID and label resources, fit and position query words, and
 * bookshelf tab titles and fragment classes. A code below 1 or past an array's size throws
 * ArrayIndexOutOfBoundsException.
 */
package enums

import com.galritec.R

/**
 * Helpers for enums that are passed as ints (1-based): the notification channel kinds and the
 * image server's fit and position options. The fit and position query values are names chosen
 * here; the originals are not in the tree.
 */
object UnboxedEnums {
    /**
     * channelIds and channelNames are parallel arrays. Channel 2 gives
     * notification_channel_id_login_reward and label_login_reward, so any new channel needs an
     * entry at the same position in both.
     */
    private val channelIds = intArrayOf(
        R.string.notification_channel_id_app,
        R.string.notification_channel_id_login_reward,
        R.string.notification_channel_id_ticket,
        R.string.notification_channel_id_unread_unread_first_30min,
    )

    private val channelNames = intArrayOf(
        R.string.label_for_app,
        R.string.label_login_reward,
        R.string.label_recovered_ticket,
        R.string.label_unread_first_30min,
    )

    private val fitValues = arrayOf("fill", "cover", "contain")

    private val positionValues = arrayOf("center", "top", "bottom")

    // Bookshelf tabs (ComicTabPagerAdapter): 1 favourites, 2 purchased, 3 read.
    private val tabTitles = intArrayOf(
        R.string.bookshelf_tab_favorite,
        R.string.bookshelf_tab_purchased,
        R.string.bookshelf_tab_read,
    )

    /**
     * Kept parallel to tabTitles, so tab 3 gives both bookshelf_tab_read and ReadComicsFragment.
     */
    private val tabFragments = arrayOf(
        com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment::class.java,
        com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment::class.java,
        com.galritec.ui.comic.bookshelf.read.ReadComicsFragment::class.java,
    )

    fun tabTitleResId(tab: Int): Int = tabTitles[tab - 1]

    /**
     * Class.name gives the fully qualified name. Tab 2 yields the PurchasedComicsFragment class's
     * name, not an instance.
     */
    fun tabFragmentClassName(tab: Int): String = tabFragments[tab - 1].name

    fun channelIdRes(channel: Int): Int = channelIds[channel - 1]

    fun channelNameRes(channel: Int): Int = channelNames[channel - 1]

    /**
     * fitValue(2) is "cover" and positionValue(3) is "bottom"; 0 throws for either one.
     */
    fun fitValue(fit: Int): String = fitValues[fit - 1]

    fun positionValue(position: Int): String = positionValues[position - 1]
}
