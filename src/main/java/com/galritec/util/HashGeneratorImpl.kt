package com.galritec.util

import app.common.DeviceIdProvider
import app.common.Env
import app.common.TextResolver
import javax.inject.Inject

class HashGeneratorImpl
@Inject
constructor(
    private val env: Env,
    private val deviceInfo: DeviceIdProvider,
) : TextResolver {
    // Both methods hash the same app version and device id. Only generateHash adds the user id;
    // get passes null.
    override fun generateHash(firebaseUserId: String): String =
        createHash(env.appVersion, deviceInfo.getDeviceId(), firebaseUserId)

    public override fun get(): String =
        createHash(env.appVersion, deviceInfo.getDeviceId(), null)

    private external fun createHash(
        appVersion: String,
        deviceId: String,
        firebaseUserId: String?,
    ): String

    companion object {
        /**
         * Loaded once when the class is initialized, before any instance can call createHash.
         */
        init {
            System.loadLibrary("create-hash")
        }
    }
}
