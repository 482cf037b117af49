package data.episode;

import android.database.Cursor;

import java.util.concurrent.Callable;

import dbutil.QueryUtils;
import persistence.BoundQuery;

public final class AlarmKeyRecoversCallable implements Callable {
	public final EpisodeHistoryDaoImpl owner;

	public final BoundQuery statement;

	public AlarmKeyRecoversCallable(EpisodeHistoryDaoImpl owner, BoundQuery statement) {
		this.owner = owner;
		this.statement = statement;
	}

	@Override
	public final Object call() {
		Cursor cursor = QueryUtils.query(this.owner.database, this.statement);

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
