package data.episode

import android.os.CancellationSignal
import b3.DBUtil
import app.sqlite.SupportSQLiteStatement
import history.ComicHistory2
import java.util.concurrent.Callable
import pn.EventLogger
import y2.CoroutinesRoom
import y2.EntityInsertionAdapter
import y2.RoomDatabase
import y2.RoomSQLiteQuery
import y2.SharedSQLiteStatement

/**
 * Reads build a fresh query per call and release it in finally. Writes run inside an explicit
 * transaction.
 */
class EpisodeHistoryDaoImpl(val db: RoomDatabase) : EpisodeHistoryDao {
    val converter = EventLogger()

    val insertionAdapter: EntityInsertionAdapter<ComicHistory2> =
        object : EntityInsertionAdapter<ComicHistory2>(db) {
            override fun bind(statement: SupportSQLiteStatement, entity: ComicHistory2) {
                // Bind positions must follow the column list in createQuery: episodeId 1, readAt
                // 2, expiresAt 3, lastPage 4, readType 5, purchased 6.
                statement.bindLong(1, entity.episodeId.toLong())
                statement.bindLong(2, entity.readAt)
                val expiresAt = entity.expiresAt
                if (expiresAt == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, expiresAt)
                }
                statement.bindLong(4, entity.lastPage.toLong())
                // readType is held as an int; 0 means no value, anything else is stored by its name
                val readType = entity.readType
                val readTypeName: String? = if (readType != 0) {
                    s1.c_2.a(readType)
                } else {
                    null
                }
                if (readTypeName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, readTypeName)
                }
                // Stored as 1 or 0; the readers treat any nonzero value as true.
                statement.bindLong(6, if (entity.purchased) 1L else 0L)
            }

            override fun createQuery(): String {
                // A row that breaks a uniqueness constraint is replaced instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `EpisodeHistory` (`episodeId`,`readAt`,`expiresAt`,`lastPage`,`readType`,`purchased`) VALUES (?,?,?,?,?,?)"
            }
        }

    /**
     * Bind lastPage at 1 and episodeId at 2, matching the placeholder order.
     */
    val updateLastPageStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            return "UPDATE EpisodeHistory SET lastPage = ? WHERE episodeId = ?"
        }
    }

    val updateHistoryStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            // Placeholder order: expiresAt 1, readAt 2, readType 3, purchased 4, episodeId 5.
            return "UPDATE EpisodeHistory SET expiresAt = ?, readAt = ?, readType = ?, purchased = ?\n         WHERE episodeId = ?"
        }
    }

    override suspend fun observeHistory(comicKey: String): Long? {
        // MAX over no matching rows gives NULL, so a key with no read episodes yields null.
        val statement = RoomSQLiteQuery.j(
            1,
            "SELECT MAX(EpisodeHistory.readAt) FROM EpisodeHistory\n        INNER JOIN EpisodeRelated ON EpisodeRelated.episodeId = EpisodeHistory.episodeId\n        WHERE EpisodeRelated.`key` == ?"
        )
        if (comicKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, comicKey)
        }
        val signal = CancellationSignal()
        return CoroutinesRoom.a(db, signal, ComicKeysCallable(this, statement))
    }

    override suspend fun getHistoryByKey(comicKey: String): List<ComicHistory2> {
        val statement = RoomSQLiteQuery.j(
            1,
            "SELECT EpisodeHistory.* FROM EpisodeHistory\n        INNER JOIN EpisodeRelated ON EpisodeRelated.episodeId = EpisodeHistory.episodeId\n        WHERE EpisodeRelated.`key` == ?"
        )
        if (comicKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, comicKey)
        }
        val signal = CancellationSignal()
        return CoroutinesRoom.a(db, signal, Callable<List<ComicHistory2>> {
            val cursor = DBUtil.c(db, statement)
            try {
                // Columns are found by name because SELECT EpisodeHistory.* does not fix their
                // positions.
                val episodeIdIndex = DBUtil.getColumnIndexOrThrow(cursor, "episodeId")
                val readAtIndex = DBUtil.getColumnIndexOrThrow(cursor, "readAt")
                val expiresAtIndex = DBUtil.getColumnIndexOrThrow(cursor, "expiresAt")
                val lastPageIndex = DBUtil.getColumnIndexOrThrow(cursor, "lastPage")
                val readTypeIndex = DBUtil.getColumnIndexOrThrow(cursor, "readType")
                val purchasedIndex = DBUtil.getColumnIndexOrThrow(cursor, "purchased")
                // Capacity matches the row count, so the list does not grow while filling.
                val list = ArrayList<ComicHistory2>(cursor.count)
                while (cursor.moveToNext()) {
                    val episodeId = cursor.getInt(episodeIdIndex)
                    val readAt = cursor.getLong(readAtIndex)
                    val expiresAt: Long? = if (cursor.isNull(expiresAtIndex)) null else cursor.getLong(expiresAtIndex)
                    val lastPage = cursor.getInt(lastPageIndex)
                    var readTypeName: String? = null
                    if (!cursor.isNull(readTypeIndex)) {
                        readTypeName = cursor.getString(readTypeIndex)
                    }
                    // Find the readType whose name matches the stored one, 0 when none does
                    var readType = 0
                    // The loop stops at the first match, so if two candidates share a name the
                    // earlier one wins.
                    for (value in t.g_2.d(4)) {
                        if (s1.c_2.a(value) == readTypeName) {
                            readType = value
                            break
                        }
                    }
                    val purchased = cursor.getInt(purchasedIndex) != 0
                    list.add(ComicHistory2(episodeId, readAt, expiresAt, lastPage, readType, purchased))
                }
                list
            } finally {
                // The cursor is closed and the query released even if mapping a row throws.
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun updateLastPage(episodeId: Int, page: Int) {
        CoroutinesRoom.b(db, Callable<Unit> {
            // Acquired inside the callable and released in finally after the transaction ends, so
            // the shared statement is returned even when the update throws.
            val statement = updateLastPageStatement.acquire()
            statement.bindLong(1, page.toLong())
            statement.bindLong(2, episodeId.toLong())
            db.beginTransaction()
            try {
                // An unknown episodeId changes no rows. The returned count is ignored, so no error
                // is raised.
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                updateLastPageStatement.release(statement)
            }
        })
    }

    override suspend fun getByEpisodeId(episodeId: Int): ComicHistory2? {
        val statement = RoomSQLiteQuery.j(1, "SELECT * FROM EpisodeHistory WHERE episodeId = ?")
        statement.bindLong(1, episodeId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.a(db, signal, Callable<ComicHistory2?> {
            val cursor = DBUtil.c(db, statement)
            try {
                val episodeIdIndex = DBUtil.getColumnIndexOrThrow(cursor, "episodeId")
                val readAtIndex = DBUtil.getColumnIndexOrThrow(cursor, "readAt")
                val expiresAtIndex = DBUtil.getColumnIndexOrThrow(cursor, "expiresAt")
                val lastPageIndex = DBUtil.getColumnIndexOrThrow(cursor, "lastPage")
                val readTypeIndex = DBUtil.getColumnIndexOrThrow(cursor, "readType")
                val purchasedIndex = DBUtil.getColumnIndexOrThrow(cursor, "purchased")
                var result: ComicHistory2? = null
                // Only the first row is used; an empty result gives null.
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(episodeIdIndex)
                    val readAt = cursor.getLong(readAtIndex)
                    val expiresAt: Long? = if (cursor.isNull(expiresAtIndex)) null else cursor.getLong(expiresAtIndex)
                    val lastPage = cursor.getInt(lastPageIndex)
                    var readTypeName: String? = null
                    if (!cursor.isNull(readTypeIndex)) {
                        readTypeName = cursor.getString(readTypeIndex)
                    }
                    // Find the readType whose name matches the stored one, 0 when none does
                    var readType = 0
                    for (value in t.g_2.d(4)) {
                        if (s1.c_2.a(value) == readTypeName) {
                            readType = value
                            break
                        }
                    }
                    val purchased = cursor.getInt(purchasedIndex) != 0
                    result = ComicHistory2(id, readAt, expiresAt, lastPage, readType, purchased)
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun updateHistory(
        episodeId: Int,
        expiresAt: Long?,
        readAt: Long,
        readType: String,
        purchased: Boolean
    ) {
        // Here readType is the stored name, not the int form held by ComicHistory2.
        CoroutinesRoom.b(db, Callable<Unit> {
            val statement = updateHistoryStatement.acquire()
            if (expiresAt == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, expiresAt)
            }
            statement.bindLong(2, readAt)
            if (readType == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, readType)
            }
            statement.bindLong(4, if (purchased) 1L else 0L)
            statement.bindLong(5, episodeId.toLong())
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                updateHistoryStatement.release(statement)
            }
        })
    }

    override suspend fun getLastPage(episodeId: Int): Int? {
        val statement = RoomSQLiteQuery.j(1, "SELECT lastPage FROM EpisodeHistory WHERE episodeId = ?")
        statement.bindLong(1, episodeId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.a(db, signal, Callable<Int?> {
            val cursor = DBUtil.c(db, statement)
            try {
                // Null both when no row exists and when lastPage is NULL.
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun insertHistories(vararg histories: ComicHistory2) {
        CoroutinesRoom.b(db, Callable<Unit> {
            // All histories go in one transaction: if any insert throws, none are kept. An empty
            // call commits nothing.
            db.beginTransaction()
            try {
                insertionAdapter.insert(histories)
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun isPurchased(episodeId: Int): Boolean? {
        val statement = RoomSQLiteQuery.j(1, "SELECT purchased FROM EpisodeHistory WHERE episodeId = ?")
        statement.bindLong(1, episodeId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.a(db, signal, Callable<Boolean?> {
            val cursor = DBUtil.c(db, statement)
            try {
                var purchased: Boolean? = null
                // Null when no row exists or the column is NULL. Otherwise any nonzero value means
                // purchased.
                if (cursor.moveToFirst()) {
                    val value: Int? = if (cursor.isNull(0)) null else cursor.getInt(0)
                    if (value != null) {
                        purchased = value != 0
                    }
                }
                purchased
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
