/*
 * Adapts a Kotlin lambda to a Play services success listener, passing each result through
 * unchanged.
 */
package app.favorites

import com.google.android.gms.tasks.OnSuccessListener

class CallbackSuccessListener(
    val callback: (Any?) -> Unit,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
