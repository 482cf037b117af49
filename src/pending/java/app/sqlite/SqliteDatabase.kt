/*
 * Contract for a closeable database handle. It offers transactions, compiled write statements,
 * cursor queries with optional cancellation, raw SQL execution, open and lock checks, and release.
 */
package app.sqlite

import android.database.Cursor
import android.os.CancellationSignal
import java.io.Closeable

interface SqliteDatabase : Closeable {
    fun isDbLockedByCurrentThread(): Boolean
    fun beginTransaction()
    fun endTransaction()
    fun setTransactionSuccessful()
    fun inTransaction(): Boolean
    fun compileStatement(sql: String): SqliteWriteStatement
    fun query(query: SqliteQuery): Cursor
    fun query(query: SqliteQuery, cancellationSignal: CancellationSignal?): Cursor
    fun rawQuery(sql: String): Cursor
    fun isOpen(): Boolean
    fun execSQL(sql: String)
    fun release()
}
