/*
 * Builds a device identifier once, at construction, from the secure Android ID and the device
 * model.
 */
package app.common

import android.content.Context
import android.os.Build
import android.provider.Settings

class AndroidDeviceIdProvider(appContext: Context) : DeviceIdProvider {
    private val deviceId = buildString {
        val androidId: String = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        append(androidId)
        append("-")
        // Spaces in the model become hyphens; for example, ID "abc" with model "Pixel 7" gives
        // "abc-Pixel-7".
        append(Build.MODEL.replace(" ", "-"))
    }

    override fun getDeviceId(): String = deviceId
}
