/*
 * Builds one UPDATE with a placeholder for each key, binds the visibility flag and then the keys,
 * and runs it in a transaction on the DAO's database; the SQL is compiled again on every call.
 */
package data.episode

import java.util.concurrent.Callable

/** Sets visibleInHistory on every ComicTitle whose key is in [keys]. */
class ComicTitleHistoryUpdater(
    val dao: ComicTitleDaoImpl,
    val keys: List<String?>,
    val visibleInHistory: Boolean
) : Callable<Unit> {
    override fun call() {
        val builder = StringBuilder()
            .append("UPDATE ComicTitle SET visibleInHistory = ")
            .append("?")
            .append(" WHERE `key` IN (")
        val size = keys.size
        // For three keys this appends ?,?,? and the finished clause reads IN (?,?,?); an empty
        // list leaves IN () with no key placeholders.
        for (i in 0 until size) {
            builder.append("?")
            if (i < size - 1) {
                builder.append(",")
            }
        }
        val sql = builder.append(")").toString()
        val statement = dao.database.compileStatement(sql)
        statement.bindLong(1, if (visibleInHistory) 1L else 0L)
        // Keys bind from index 2 because index 1 holds the flag, stored as 1 or 0.
        var index = 2
        for (key in keys) {
            if (key == null) {
                // A null key binds NULL, which never equals a value in SQL, so that entry matches
                // no row.
                statement.bindNull(index)
            } else {
                statement.bindString(index, key)
            }
            index++
        }
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
