package app.network.interceptor

import api.ApiKeyRequired
import app.preferences.UserPreferences
import app.common.Env
import do_.g_2
import po.j_2
import yn.c0_2
import yn.g0_2
import yn.x_2

/**
 * Adds platform and app-version headers to every request, and the API key only when the called
 * method carries ApiKeyRequired.
 */
class AuthHeaderInterceptor(
    private val environment: Env,
    private val userPreferences: UserPreferences
) : x_2 {

    override fun a(chain: g_2): g0_2 {
        val request = chain.e_3

        return chain.c(
            c0_2.a_2(request).apply {
                a("x-os-type", "android")
                a("x-app-version", environment.appVersion)
                // The API key is only sent for endpoints annotated with ApiKeyRequired
                if (j_2::class.java.cast(request.e_3[j_2::class.java])?.a
                        ?.getAnnotation(ApiKeyRequired::class.java) != null
                ) {
                    // Sends whatever authToken holds at request time, so a token change applies to
                    // the next call.
                    a("x-api-key", userPreferences.authToken)
                }
            }.b()
        )
    }
}
