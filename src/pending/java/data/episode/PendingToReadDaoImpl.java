package data.episode;

import java.util.concurrent.Callable;

import kotlin.Unit;

import app.sqlite.f_2;

import y2.e;
import y2.q_2;

import entity.ComicReadRequest;

import gj.d_2;

public final class PendingToReadDaoImpl implements PendingToReadDao {
    public final q_2 database;

    public final PendingToReadDeleteAdapter deleteAdapter;

    public final PendingToReadInsertAdapter insertAdapter;

    public PendingToReadDaoImpl(q_2 database) {
        this.database = database;
        this.deleteAdapter = new PendingToReadDeleteAdapter(database);
        this.insertAdapter = new PendingToReadInsertAdapter(database);
    }

    @Override
    public Object delete(int episodeId, d_2<? super Unit> cont) {
        // Deletes every PendingToRead row for the given episode id; zero matching rows is not an
        // error.
        return e.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire the shared statement
                final f_2 stmt = deleteAdapter.a();
                // The id is bound before the transaction opens, so binding never happens inside a
                // transaction that could be left open.
                stmt.Q(1, episodeId);
                // begin transaction
                database.c();
                try {
                    // execute update/delete
                    stmt.s();
                    // mark transaction successful
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    // end transaction and release the statement
                    database.m();
                    deleteAdapter.c(stmt);
                }
            }
        }, cont);
    }

    @Override
    public Object insert(ComicReadRequest entity,
            d_2<? super Unit> cont) {
        // A single-row insert, still wrapped in its own transaction so a failure commits nothing.
        return e.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // begin transaction
                database.c();
                try {
                    insertAdapter.e(entity);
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
