package app.reading.model

import app.common.Env
import app.preferences.ReadingCountStore

/**
 * env is a constructor parameter only, not stored as a property.
 */
class ReviewRequestHolder(
    val reviewRequestPreferences: ReadingCountStore,
    env: Env,
) {
    /** Counts one more finished reading; the review request is asked for from this count. */
    fun count() {
        reviewRequestPreferences.finishedReadingCount += 1
    }
}
