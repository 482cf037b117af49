/*
 * Wraps AlreadyReadIdsCallback as a Play services success listener, so a finished query snapshot
 * goes straight to it.
 */
package app.favorites

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

class ResultSuccessListener(
    val callback: ComicHistoryRepository.AlreadyReadIdsCallback,
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(snapshot: QuerySnapshot) {
        callback(snapshot)
    }
}
