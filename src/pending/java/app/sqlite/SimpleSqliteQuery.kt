/*
 * Wraps a fixed SQL string as a query whose bindTo binds nothing.
 */
package app.sqlite

class SimpleSqliteQuery(@JvmField val query: String) : SqliteQuery {
    override val sql: String
        get() = query

    override fun bindTo(statement: SqliteStatement) {
        // 바인딩할 인자가 없음
    }
}
