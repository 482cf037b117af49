/*
 * For a ComicKey event, starts the activity that topRouter builds from the application context and
 * the event's key; null and other event types are ignored.
 */
package ui.ixrivio.listeners

import event.ComicEventData
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class TopNavigationHandler(
    private val activity: WebtoonZenteTixActivity
) : (ComicEventData?) -> Unit {

    override fun invoke(uiAction: ComicEventData?) {
        val action = uiAction
        if (action !is ComicEventData.ComicKey) {
            return
        }

        val chapterIntent = activity.topRouter.createIntent(activity.applicationContext, action.key)
        activity.startActivity(chapterIntent)
    }
}
