package app.di

import dagger.internal.Factory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpClientProvider : Factory<Any> {
    override fun get(): Any {
        return OkHttpClient.Builder().apply {
            // Both timeouts are in seconds; the first commit lost the amount, 30 is chosen here.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    object OkHttpClientHolder {
        val INSTANCE: OkHttpClientProvider = OkHttpClientProvider()
    }
}
