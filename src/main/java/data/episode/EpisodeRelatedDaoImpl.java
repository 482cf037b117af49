/*
 * Stores batches of EpisodeRelated rows through Room from coroutine code. insert hands a Callable
 * to CoroutinesRoom.execute, which suspends the caller until the callable has run and then resumes
 * the continuation with Unit. Inside, the adapter writes the whole array in one transaction.
 */
package data.episode;

import java.util.concurrent.Callable;

import kotlin.Unit;

import history.EpisodeRelated;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

public final class EpisodeRelatedDaoImpl implements EpisodeRelatedDao {
    public final RoomDatabase database;

    public final EpisodeRelatedInsertAdapter insertAdapter;

    public EpisodeRelatedDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EpisodeRelatedInsertAdapter(database);
    }

    @Override
    public Object insert(EpisodeRelated[] entities,
            Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // begin transaction
                database.beginTransaction();
                // The finally block commits only if setTransactionSuccessful was reached. If
                // insert throws, the transaction rolls back and no entity of the array is kept.
                try {
                    insertAdapter.insert(entities);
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
