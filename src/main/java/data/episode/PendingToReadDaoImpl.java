/*
 * Adds and removes PendingToRead rows through Room from coroutine code; both methods suspend the
 * caller in CoroutinesRoom.execute and resume it with Unit. delete borrows the shared DELETE
 * statement, binds the episode id and runs it inside a transaction. insert passes the entity to an
 * INSERT OR REPLACE adapter inside its own transaction.
 */
package data.episode;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import history.PendingToRead;

import kotlin.coroutines.Continuation;

public final class PendingToReadDaoImpl implements PendingToReadDao {
    public final RoomDatabase database;

    public final PendingToReadDeleteAdapter deleteAdapter;

    public final PendingToReadInsertAdapter insertAdapter;

    public PendingToReadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.deleteAdapter = new PendingToReadDeleteAdapter(database);
        this.insertAdapter = new PendingToReadInsertAdapter(database);
    }

    @Override
    public Object delete(int episodeId, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire the shared statement
                final SupportSQLiteStatement stmt = deleteAdapter.acquire();
                // The id fills the single placeholder, so episodeId 42 removes every PendingToRead
                // row whose episodeId is 42. Binding before beginTransaction is fine because the
                // statement only executes inside the transaction.
                stmt.bindLong(1, episodeId);
                // begin transaction
                database.beginTransaction();
                try {
                    // execute update/delete
                    stmt.executeUpdateDelete();
                    // mark transaction successful
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // end transaction and release the statement
                    database.endTransaction();
                    // Release runs after endTransaction and also on failure. If the statement
                    // stayed held, later deletes could not reuse it and would compile a new one
                    // each time.
                    deleteAdapter.release(stmt);
                }
            }
        }, cont);
    }

    @Override
    public Object insert(PendingToRead entity,
            Continuation<? super Unit> cont) {
        // A failed insert leaves the transaction unmarked, so endTransaction rolls it back and the
        // exception reaches the caller through the continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // begin transaction
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    // mark transaction successful
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // end transaction
                    database.endTransaction();
                }
            }
        }, cont);
    }
}
