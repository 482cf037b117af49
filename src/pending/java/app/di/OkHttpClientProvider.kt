package app.di

import java.util.concurrent.TimeUnit

class OkHttpClientProvider : qh.c_2<Any> {
    override fun get(): Any {
        return yn.a0_2(yn.a0_2.a_2().apply {
            // Both timeouts use the same zn.c_2.b call with seconds as the unit.
            y = zn.c_2.b(TimeUnit.SECONDS)
            z = zn.c_2.b(TimeUnit.SECONDS)
        })
    }

    object OkHttpClientHolder {
        val INSTANCE: OkHttpClientProvider = OkHttpClientProvider()
    }
}
