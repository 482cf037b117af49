/*
 * Builds the app's Env from fixed values and one system property. Every call reads the property
 * again and returns a new Env, so a changed property takes effect on the next call.
 */
package app.di

import app.common.Env

/**
 * The app's module of static provisions. The API base URL is a setting: the system property
 * "galritec.apiDomain" (runs and tests point it at the local replacement server).
 */
object AppModule {
    @JvmStatic
    fun dispatcher(): Env {
        // When the property is unset, the localhost default on port 8080 is used.
        val apiDomain = System.getProperty("galritec.apiDomain", "http://localhost:8080/")
        // The same base value feeds both apiDomain and comicDataDomain, so setting the property
        // moves both together.
        return Env(
            apiDomain = apiDomain,
            comicDataDomain = apiDomain,
            appVersion = "1.0.0",
            buildNumber = "1",
            applicationId = "com.galritec",
            flavor = "production",
            enableDebugLog = false,
            // The e-mail links' return URLs (the manifest's e-mail-link filter on SignUpActivity).
            signUpContinueUrl = "https://link.sample.example/signup",
            signInContinueUrl = "https://link.sample.example/signin",
            signUpDeepLink = "https://link.sample.example/signup",
            signInDeepLink = "https://link.sample.example/signin",
            reproSdkToken = "",
        )
    }
}
