/*
 * Statement that runs an update or delete returning an Int, or an insert returning a Long.
 */
package app.sqlite

interface SqliteWriteStatement : SqliteStatement {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
