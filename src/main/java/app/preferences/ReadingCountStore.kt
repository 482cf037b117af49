package app.preferences

/**
 * 완독 횟수
 */
interface ReadingCountStore {
    /**
     * How many times reading was finished.
     */
    var finishedReadingCount: Int
}
