/*
 * Reads the ticket hole's rect from either hole shape and moves the image to it.
 */
package tutorialsupport

import android.widget.ImageView
import com.galritec.ui.tutorial.HollowOut
import com.galritec.ui.tutorial.TutorialType

/**
 * Once the balloon image is measured, puts it just below the ticket hole of the comic detail
 * tutorial (centred on it horizontally).
 */
class PreDrawAction(
    private val image: ImageView,
    private val type: TutorialType.ComicDetail,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        val rect = when (val hole = type.hollowOutTicket) {
            is HollowOut.Circle -> hole.rect
            is HollowOut.RoundRect -> hole.rect
        }
        // This needs the measured width. Example: a hole centred at x 200 and an image 101 wide
        // give 200 - 50 = 150, because the halving rounds down.
        image.x = (rect.centerX() - image.width / 2).toFloat()
        image.y = rect.bottom.toFloat()
    }
}
