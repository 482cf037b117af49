package adid

/** The device's advertising id, for the feedback mail. */
interface AdvertisingIdProvider {
    /** Null when the id cannot be read or the user limited ad tracking. */
    suspend fun retrieveAdvertisingIdOrNull(): String?
}
