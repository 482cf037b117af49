package app.mypage.help

import com.galritec.ui.mypage.help.Event
import com.galritec.ui.mypage.help.MyPageHelpFragment

/**
 * Handles help screen events. Only OpenIntent does anything; other events are ignored.
 */
class HandleEventFunction(
    private val fragment: MyPageHelpFragment
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        when (event) {
            is Event.OpenIntent -> {
                with(event.intent) {
                    // Only start the intent when some activity can handle it.
                    if (resolveActivity(fragment.context?.packageManager!!) != null) {
                        fragment.startActivity(event.intent)
                    }
                }
            }
            else -> {}
        }
    }
}
