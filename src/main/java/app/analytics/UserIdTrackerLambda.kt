/*
 * Invoked with a changed user ID, it forwards that ID to each tracker that the owning
 * UserProfileTrackers holds.
 */
package app.analytics

/** 変化したユーザーIDを各Trackerに通知する。 */
internal class UserIdTrackerLambda(
    private val owner: UserProfileTrackers
) : suspend (String) -> Unit {

    override suspend fun invoke(userId: String) {
        // Reads owner.trackers on every call and visits the trackers in the set's iteration order.
        owner.trackers.forEach { tracker ->
            tracker.onUserIdSet(userId)
        }
    }
}
