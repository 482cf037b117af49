/*
 * Registers Firebase push tokens with Repro. onCreate checks that the application implements
 * HasAndroidInjector, injects the logger and then lets the base service start. Each token later
 * passed to onNewToken is logged and forwarded to Repro, so injection has to be done by then.
 */
package com.galritec.repro

import com.google.firebase.messaging.FirebaseMessagingService
import app.common.Logger
import app.di.base.HasAndroidInjector
import dagger.android.AndroidInjection
import io.repro.android.Repro
import javax.inject.Inject

/**
 * プッシュトークンの登録を行うクラス
 */
class ReproFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var logger: Logger

    override fun onCreate() {
        val application = getApplication()
        // This check fails early with a RuntimeException naming the application class, before any
        // injection is tried.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        }
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        logger.logInfo("[ReproFirebaseMessagingService] onNewToken")
        Repro.setPushRegistrationID(token)
    }

}
