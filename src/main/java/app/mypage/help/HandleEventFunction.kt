/*
 * Observes help-screen events and starts the intent an IntentEvent carries from the fragment;
 * every other event type is ignored.
 */
package app.mypage.help

import com.galritec.ui.mypage.help.MyPageHelpEvent as Event
import com.galritec.ui.mypage.help.MyPageHelpFragment

class HandleEventFunction(
    private val fragment: MyPageHelpFragment
) : androidx.lifecycle.Observer<Event> {
    override fun onChanged(event: Event) {
        when (event) {
            is Event.IntentEvent -> {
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
