/*
 * Chooses a RandomSource by Android SDK level, which is read once by reflection and becomes null
 * when the Build class or field is missing or the value is not positive.
 */
package app.platform

import app.random.ThreadLocalRandomImpl
import platformimpl.PlatformBase
import random.LegacyRandomImpl
import random.RandomSource

open class BuildAwarePlatform : PlatformBase() {
    // The thread-local implementation is used when the SDK level is unknown or at least 34.
    final override fun selectImplementation(): RandomSource {
        return BuildVersion.sdkInt?.let {
            // SDK levels 1 through 33 get LegacyRandomImpl; for example, 33 is legacy and 34 is
            // thread-local.
            if (it in 1..33)
                LegacyRandomImpl()
            else
                ThreadLocalRandomImpl()
        } ?: ThreadLocalRandomImpl()
    }

    object BuildVersion {
        @JvmField
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (t: Throwable) {
            null
        }?.let { if (it > 0) it else null }
    }
}
