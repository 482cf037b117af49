/*
 * Closeable statement that binds typed arguments by position: string, long, double, blob or null.
 */
package app.sqlite

import java.io.Closeable

interface SqliteStatement : Closeable {
    fun bindString(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
}
