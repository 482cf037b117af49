/*
 * Adds an extension on Firebase that returns the default Firestore instance.
 */
package firestore

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

fun Firebase.getFirestore() = FirebaseFirestore.getInstance()
