/*
 * Acts as a call factory that builds the HTTP client only on the first request and delegates each
 * call to it.
 */
package app.di

import dagger.Lazy
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class LazyOkHttpInterceptor(
    val okHttpClientProvider: Lazy<*>
) : Call.Factory {
    override fun newCall(request: Request): Call {
        // Dagger's Lazy resolves once and reuses that value; the cast fails if it holds anything
        // else.
        val okHttpClient = okHttpClientProvider.get() as OkHttpClient
        return okHttpClient.newCall(request)
    }
}
