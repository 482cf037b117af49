package app.common

/**
 * Build-time settings of the app, created once by the DI module.
 */
data class Env(
    val apiDomain: String,
    val comicDataDomain: String,
    val appVersion: String,
    val buildNumber: String,
    val applicationId: String,
    val flavor: String,
    val enableDebugLog: Boolean,
    val signUpContinueUrl: String,
    val signInContinueUrl: String,
    val signUpDeepLink: String,
    val signInDeepLink: String,
    val reproSdkToken: String
)
