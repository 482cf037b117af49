package tracking

/**
 * The AppsFlyer events the Top screen logs; they carry no values.
 */
sealed class TrackingEvent(val name: String) {
    /** The app opened on the day after its first launch (sent once). */
    class NextDayLogin : TrackingEvent("launch_next_day")
}
