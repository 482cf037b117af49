/*
 * Implements EpisodeHistoryDao by hand over a Room database. Each read acquires a RoomSQLiteQuery
 * and binds its arguments, then maps cursor rows to EpisodeHistory inside a Callable run by
 * CoroutinesRoom, releasing the cursor and the query in finally. Each write uses a shared
 * statement or the insertion adapter and runs inside an explicit transaction. readType is stored
 * as the enum constant's name and purchased as 1 or 0, so the insert adapter, updateHistory and
 * both row readers must keep these encodings matched.
 */
package data.episode

import android.os.CancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import history.EpisodeHistory
import history.ReadType
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

class EpisodeHistoryDaoImpl(val db: RoomDatabase) : EpisodeHistoryDao {
    /**
     * With INSERT OR REPLACE, an insert that hits a uniqueness conflict replaces the conflicting
     * row instead of failing.
     */
    val insertionAdapter: EntityInsertionAdapter<EpisodeHistory> =
        object : EntityInsertionAdapter<EpisodeHistory>(db) {
            override fun bind(statement: SupportSQLiteStatement, entity: EpisodeHistory) {
                // Bind indexes 1 to 6 must follow the column order written in createQuery; a
                // reordering on either side silently stores values in the wrong columns.
                statement.bindLong(1, entity.episodeId.toLong())
                statement.bindLong(2, entity.readAt)
                // A null expiresAt is stored as SQL NULL, which both row readers turn back into
                // null.
                val expiresAt = entity.expiresAt
                if (expiresAt == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, expiresAt)
                }
                statement.bindLong(4, entity.lastPage.toLong())
                // readType is stored by its name; null means no value
                val readType = entity.readType
                val readTypeName: String? = if (readType != null) {
                    readType.name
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
                return "INSERT OR REPLACE INTO `EpisodeHistory` (`episodeId`,`readAt`,`expiresAt`,`lastPage`,`readType`,`purchased`) VALUES (?,?,?,?,?,?)"
            }
        }

    /**
     * A SharedSQLiteStatement reuses one compiled statement, so each acquire must be paired with a
     * release, as the update methods do in finally.
     */
    val updateLastPageStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            return "UPDATE EpisodeHistory SET lastPage = ? WHERE episodeId = ?"
        }
    }

    /**
     * Placeholders bind in this order: 1 expiresAt, 2 readAt, 3 readType, 4 purchased, 5
     * episodeId.
     */
    val updateHistoryStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String {
            return "UPDATE EpisodeHistory SET expiresAt = ?, readAt = ?, readType = ?, purchased = ?\n         WHERE episodeId = ?"
        }
    }

    /**
     * The query takes the largest readAt over EpisodeHistory rows whose episode is linked to
     * comicKey in EpisodeRelated; with no linked rows, MAX still yields one row holding NULL.
     */
    override suspend fun observeHistory(comicKey: String): Long? {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT MAX(EpisodeHistory.readAt) FROM EpisodeHistory\n        INNER JOIN EpisodeRelated ON EpisodeRelated.episodeId = EpisodeHistory.episodeId\n        WHERE EpisodeRelated.`key` == ?",
            1
        )
        if (comicKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, comicKey)
        }
        // Passing a CancellationSignal lets cancelling the calling coroutine cancel the running
        // query; false means the read is not wrapped in a transaction.
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, AlarmKeyRecoversCallable(this, statement))
    }

    override suspend fun getHistoryByKey(comicKey: String): List<EpisodeHistory> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT EpisodeHistory.* FROM EpisodeHistory\n        INNER JOIN EpisodeRelated ON EpisodeRelated.episodeId = EpisodeHistory.episodeId\n        WHERE EpisodeRelated.`key` == ?",
            1
        )
        if (comicKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, comicKey)
        }
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, Callable<List<EpisodeHistory>> {
            val cursor = query(db, statement, false, null)
            try {
                // getColumnIndexOrThrow throws when a column is absent, so a schema that no longer
                // matches these names fails here rather than reading wrong data.
                val episodeIdIndex = getColumnIndexOrThrow(cursor, "episodeId")
                val readAtIndex = getColumnIndexOrThrow(cursor, "readAt")
                val expiresAtIndex = getColumnIndexOrThrow(cursor, "expiresAt")
                val lastPageIndex = getColumnIndexOrThrow(cursor, "lastPage")
                val readTypeIndex = getColumnIndexOrThrow(cursor, "readType")
                val purchasedIndex = getColumnIndexOrThrow(cursor, "purchased")
                // The list is presized to the cursor's row count, and an empty result returns an
                // empty list, not null.
                val list = ArrayList<EpisodeHistory>(cursor.count)
                while (cursor.moveToNext()) {
                    val episodeId = cursor.getInt(episodeIdIndex)
                    val readAt = cursor.getLong(readAtIndex)
                    val expiresAt: Long? = if (cursor.isNull(expiresAtIndex)) null else cursor.getLong(expiresAtIndex)
                    val lastPage = cursor.getInt(lastPageIndex)
                    var readTypeName: String? = null
                    if (!cursor.isNull(readTypeIndex)) {
                        readTypeName = cursor.getString(readTypeIndex)
                    }
                    // Find the readType whose name matches the stored one, null when none does
                    var readType: ReadType? = null
                    // A stored name that matches no constant, or a NULL, gives null here, whereas
                    // ReadType.valueOf would throw.
                    for (value in ReadType.values()) {
                        if (value.name == readTypeName) {
                            readType = value
                            break
                        }
                    }
                    val purchased = cursor.getInt(purchasedIndex) != 0
                    list.add(EpisodeHistory(episodeId, readAt, expiresAt, lastPage, readType, purchased))
                }
                list
            } finally {
                // Releasing the RoomSQLiteQuery hands it back to Room, so the query must not be
                // used after this block.
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * Updates only an existing row: when no row has this episodeId nothing changes and no row is
     * inserted.
     */
    override suspend fun updateLastPage(episodeId: Int, page: Int) {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            val statement = updateLastPageStatement.acquire()
            statement.bindLong(1, page.toLong())
            statement.bindLong(2, episodeId.toLong())
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                // The shared statement is released only after the transaction ends, so the same
                // compiled statement is not handed to another caller while it is still in use.
                updateLastPageStatement.release(statement)
            }
        })
    }

    /**
     * Reads at most the first matching row; when there is none, moveToFirst fails and null is
     * returned.
     */
    override suspend fun getByEpisodeId(episodeId: Int): EpisodeHistory? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM EpisodeHistory WHERE episodeId = ?", 1)
        statement.bindLong(1, episodeId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, Callable<EpisodeHistory?> {
            val cursor = query(db, statement, false, null)
            try {
                val episodeIdIndex = getColumnIndexOrThrow(cursor, "episodeId")
                val readAtIndex = getColumnIndexOrThrow(cursor, "readAt")
                val expiresAtIndex = getColumnIndexOrThrow(cursor, "expiresAt")
                val lastPageIndex = getColumnIndexOrThrow(cursor, "lastPage")
                val readTypeIndex = getColumnIndexOrThrow(cursor, "readType")
                val purchasedIndex = getColumnIndexOrThrow(cursor, "purchased")
                var result: EpisodeHistory? = null
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(episodeIdIndex)
                    val readAt = cursor.getLong(readAtIndex)
                    val expiresAt: Long? = if (cursor.isNull(expiresAtIndex)) null else cursor.getLong(expiresAtIndex)
                    val lastPage = cursor.getInt(lastPageIndex)
                    var readTypeName: String? = null
                    if (!cursor.isNull(readTypeIndex)) {
                        readTypeName = cursor.getString(readTypeIndex)
                    }
                    // Find the readType whose name matches the stored one, null when none does
                    var readType: ReadType? = null
                    for (value in ReadType.values()) {
                        if (value.name == readTypeName) {
                            readType = value
                            break
                        }
                    }
                    val purchased = cursor.getInt(purchasedIndex) != 0
                    result = EpisodeHistory(id, readAt, expiresAt, lastPage, readType, purchased)
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * readType is written verbatim, so it must equal a ReadType constant name; any other text is
     * stored but reads back as a null readType.
     */
    override suspend fun updateHistory(
        episodeId: Int,
        expiresAt: Long?,
        readAt: Long,
        readType: String,
        purchased: Boolean
    ) {
        // Here readType is the stored name, not the enum held by EpisodeHistory.
        CoroutinesRoom.execute(db, true, Callable<Unit> {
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
                // Affects zero rows when the episodeId has no history row.
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                updateHistoryStatement.release(statement)
            }
        })
    }

    /**
     * Returns null both when no row exists and when lastPage is NULL, which keeps those cases
     * apart from a real page 0.
     */
    override suspend fun getLastPage(episodeId: Int): Int? {
        val statement = RoomSQLiteQuery.acquire("SELECT lastPage FROM EpisodeHistory WHERE episodeId = ?", 1)
        statement.bindLong(1, episodeId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, Callable<Int?> {
            val cursor = query(db, statement, false, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * All rows are inserted in one transaction; if any insert throws, setTransactionSuccessful is
     * skipped and the whole batch rolls back.
     */
    override suspend fun insertHistories(vararg histories: EpisodeHistory) {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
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

    /**
     * Has three outcomes: null for a missing row or a NULL column, otherwise true for any nonzero
     * value and false for 0.
     */
    override suspend fun isPurchased(episodeId: Int): Boolean? {
        val statement = RoomSQLiteQuery.acquire("SELECT purchased FROM EpisodeHistory WHERE episodeId = ?", 1)
        statement.bindLong(1, episodeId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, Callable<Boolean?> {
            val cursor = query(db, statement, false, null)
            try {
                var purchased: Boolean? = null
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
