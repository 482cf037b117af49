package app.network.interceptor

import data.api.Authenticated
import app.preferences.UserPreferences
import app.common.Env
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Adds platform and app-version headers to every request, and the API key only when the called
 * method carries Authenticated.
 */
class AuthHeaderInterceptor(
    private val environment: Env,
    private val userPreferences: UserPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return chain.proceed(
            request.newBuilder().apply {
                addHeader("x-os-type", "android")
                addHeader("x-app-version", environment.appVersion)
                // The API key is only sent for endpoints annotated with Authenticated
                if (request.tag(Invocation::class.java)?.method()
                        ?.getAnnotation(Authenticated::class.java) != null
                ) {
                    // Sends whatever apiKey holds at request time, so a key change applies to the
                    // next call.
                    addHeader("x-api-key", userPreferences.apiKey)
                }
            }.build()
        )
    }
}
