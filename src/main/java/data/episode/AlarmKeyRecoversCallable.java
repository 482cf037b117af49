/*
 * Reads one long value from the first row of a prepared query on the owner's database. It returns
 * null for an empty result or a NULL value, and releases the pooled query when done.
 */
package data.episode;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class AlarmKeyRecoversCallable implements Callable<Long> {
	public final EpisodeHistoryDaoImpl owner;

	public final RoomSQLiteQuery statement;

	public AlarmKeyRecoversCallable(EpisodeHistoryDaoImpl owner, RoomSQLiteQuery statement) {
		this.owner = owner;
		this.statement = statement;
	}

	@Override
	public final Long call() {
		// maybeCopy is false, so the live cursor is used directly; it is read and closed before
		// call returns.
		Cursor cursor = DBUtil.query(this.owner.getDb(), this.statement, false, null);

		try {
			Long value;
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				value = cursor.getLong(0);
			} else {
				value = null;
			}

			return value;
		} finally {
			cursor.close();
			this.statement.release();
		}
	}
}
