/*
 * Passes the title, null included, straight to the activity's data binding.
 */
package ui.ixrivio.listeners

import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity

class TitleUpdateHandler(
    private val activity: WebtoonZenteTixActivity
) : (String?) -> Unit {

    override fun invoke(title: String?) {
        val string = title
        activity.binding.setTitle(string)
    }
}
