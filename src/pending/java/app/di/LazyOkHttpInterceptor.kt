package app.di

class LazyOkHttpInterceptor(
    val okHttpClientProvider: nh.a_2<*>
) : yn.f_2.a_2 {
    /**
     * The client is resolved only when a request runs, so construction does not need the client to
     * exist yet.
     */
    override fun a(request: yn.c0_2): co.e {
        val okHttpClient = okHttpClientProvider.get() as yn.a0_2
        return okHttpClient.a(request)
    }
}
