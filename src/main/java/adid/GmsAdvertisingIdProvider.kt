/*
 * Fetches the Play services advertising id on the IO dispatcher, and yields null when tracking is
 * limited or the lookup throws.
 */
package adid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the advertising id from Google Play services (off the main thread, as it blocks). */
class GmsAdvertisingIdProvider(private val context: Context) : AdvertisingIdProvider {
    override suspend fun retrieveAdvertisingIdOrNull(): String? = withContext(Dispatchers.IO) {
        try {
            // takeUnless turns a limited-tracking result into null, so ?.id never reads an id the
            // user limited.
            AdvertisingIdClient.getAdvertisingIdInfo(context)
                .takeUnless { it.isLimitAdTrackingEnabled }
                ?.id
        } catch (e: Exception) {
            null
        }
    }
}
