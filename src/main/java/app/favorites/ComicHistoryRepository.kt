/*
 * Stores and reads a user's comic reading history in Firestore, under histories, then the apiKey
 * document, then comic_titles by title key, with one episodes subcollection per title. Writing
 * puts the title document and one episode document into a single batch, so both are written or
 * neither is; the outcome is only logged. Reading suspends the caller until the episode query
 * finishes and returns the episode document IDs as integers.
 */
package app.favorites

import app.auth.AuthRepository
import app.common.Logger
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.galritec.data.firestore.ComicHistory
import com.google.firebase.ktx.Firebase
import firestore.getFirestore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ComicHistoryRepository(
    val authRepo: AuthRepository,
    val logger: Logger
) : HistoryRepository {

    /**
     * Returns before the commit completes, so callers cannot tell whether the history was saved.
     */
    override fun addComicHistory(comicHistory: ComicHistory) {
        val db = Firebase.getFirestore()
        val comicTitleDocRef = getComicTitleDocument(db, comicHistory.key)
        val episodeRef = comicTitleDocRef.collection("episodes")
            .document(comicHistory.episodeId.toString())

        // ---- (原子性Batch更新) ----

        val batch = db.batch()
        // 1. ComicTitleの更新 (set)
        batch.set(comicTitleDocRef, comicHistory.convertToComicTitle())

        // 2. Episodeの作成 (set)
        batch.set(episodeRef, comicHistory.convertToEpisode())

        // Batchをコミット
        val task = batch.commit()
        task
            .addOnSuccessListener(CallbackSuccessListener {
                logger.logWarning("[ComicHistoryRepository] addComicHistory Success.")
            })
            .addOnFailureListener { e ->
                logger.logWarning("[ComicHistoryRepository] addComicHistory : $e")
                logger.logError(e)
            }
    }

    /**
     * The coroutine resumes through AlreadyReadIdsCallback on success, or with an empty list on
     * failure, so a failed read looks the same as no episodes read.
     */
    override suspend fun getAlreadyReadEpisodeIds(key: String): List<Int> = suspendCoroutine { continuation ->
        val db = Firebase.getFirestore()
        val comicTitleDocRef = getComicTitleDocument(db, key)
        val episodeQuery = comicTitleDocRef
            .collection("episodes")
            .orderBy("id")

        val callback = ResultSuccessListener(
            AlreadyReadIdsCallback(continuation)
        )
        val get = episodeQuery.get()
        get.addOnSuccessListener(callback)
            .addOnFailureListener { e ->
                logger.logWarning("[ComicHistoryRepository] getAlreadyReadEpisodeIds : $e")
                logger.logError(e)
                continuation.resume(emptyList())
            }
    }

    /**
     * The !! throws NullPointerException when authRepo.apiKey is null, so both public methods need
     * apiKey set first.
     */
    fun getComicTitleDocument(db: FirebaseFirestore, key: String): DocumentReference {
        return db.collection("histories")
            .document(authRepo.apiKey!!)
            .collection("comic_titles")
            .document(key)
    }

    class AlreadyReadIdsCallback(
        private val continuation: Continuation<List<Int>>
    ) : (QuerySnapshot) -> Unit {
        override fun invoke(documents: QuerySnapshot) {
            // Document IDs that are not integers, such as "12a", are dropped, while "12" becomes
            // 12. The result keeps the query's order on the id field.
            val alreadyReadIds = documents.mapNotNull {
                it.id.toIntOrNull()
            }
            continuation.resume(alreadyReadIds)
        }
    }
}
