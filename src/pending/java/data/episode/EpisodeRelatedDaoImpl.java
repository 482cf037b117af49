package data.episode;

import java.util.concurrent.Callable;

import kotlin.Unit;

import entity.EpisodeRelatedEntity;

import gj.d_2;

import y2.e;
import y2.q_2;

public final class EpisodeRelatedDaoImpl implements EpisodeRelatedDao {
    public final q_2 database;

    public final EpisodeRelatedInsertAdapter insertAdapter;

    public EpisodeRelatedDaoImpl(q_2 database) {
        this.database = database;
        this.insertAdapter = new EpisodeRelatedInsertAdapter(database);
    }

    @Override
    public Object insert(EpisodeRelatedEntity[] entities,
            d_2<? super Unit> cont) {
        // Runs the batch on the database's executor and resumes the continuation with Unit. All
        // entities share one transaction, so either every row is written or, on an exception, none
        // are committed.
        return e.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // begin transaction
                database.c();
                try {
                    insertAdapter.f(entities);
                    // mark transaction successful
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    // end transaction
                    database.m();
                }
            }
        }, cont);
    }
}
