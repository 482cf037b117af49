/*
 * run casts each constructor value to the type the selected job needs, so a value of the wrong
 * type fails with ClassCastException only when the task runs. Job 0 reports to its callback: an
 * IllegalArgumentException when scheduler.c yields null for the context key, any caught exception,
 * or null after handing a b_2 to scheduler.e.x. Job 1 blocks until firstUser's task completes,
 * then calls client.a with that result, the context and settings. Any other id sets a new
 * ComicFeatureAdapter on the RecyclerView, built from the view's width, the view model and the
 * list.
 */
package app.tasks

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.galritec.ui.comic.top.IxviLiaViewModel
import ixvilia.ui.ComicFeatureAdapter
import java.util.concurrent.ExecutionException
import q5.h_2
import t5.n_2
import t5.s_2
import x9.o_2
import app.tasks.b_2
import app.tasks.c_2

/** Runnable shared by three tasks; `$r8$classId` selects which one runs. */
class ScheduledTask(
    val `this$0`: Any,
    val `$transportEvent`: Any,
    val `$callback`: Any,
    val `$event`: Any,
    val `$r8$classId`: Int
) : Runnable {
    override fun run() {
        when (`$r8$classId`) {
            0 -> {
                val scheduler = `this$0` as c_2
                val transportContext = `$transportEvent` as s_2
                val callback = `$callback` as h_2
                val event = `$event` as n_2
                try {
                    val backend = scheduler.c.get(transportContext.b())
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.b())
                        c_2.f.warning(message)
                        callback.f(IllegalArgumentException(message))
                    } else {
                        val decorated = backend.a(event)
                        scheduler.e.x(b_2(0, scheduler, transportContext, decorated))
                        callback.f(null)
                    }
                } catch (e: Exception) {
                    c_2.f.warning(StringBuilder("Error scheduling event ").append(e.message).toString())
                    callback.f(e)
                }
            }
            1 -> {
                val client = `this$0` as o_2
                val firstUser = `$transportEvent` as TaskCompletionSource<*>
                val context = `$callback` as Context
                val settings = `$event` as com.google.firebase.firestore.c_2
                try {
                    // Tasks.await blocks the thread and throws IllegalStateException when called
                    // on the main thread, so this job must run on a background thread.
                    client.a(context, Tasks.await(firstUser.task) as w9.e, settings)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
            else -> {
                val recyclerView = `this$0` as RecyclerView
                val viewModel = `$transportEvent` as IxviLiaViewModel
                val data = `$callback` as List<*>
                val view = `$event` as View
                // view.width is 0 until the view has been laid out, so the adapter gets a real
                // width only when this runs after layout.
                recyclerView.adapter = ComicFeatureAdapter(view.width, viewModel, data)
            }
        }
    }
}
