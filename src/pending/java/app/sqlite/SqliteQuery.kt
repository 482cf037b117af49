/*
 * Pairs a SQL string with a step that binds its arguments onto a statement.
 */
package app.sqlite

interface SqliteQuery {
    val sql: String
    fun bindTo(statement: SqliteStatement)
}
