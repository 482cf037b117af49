package app.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import dagger.internal.Factory
import java.util.Date

class MoshiProvider : Factory<Any> {
    override fun get(): Any {
        val builder = Moshi.Builder()
        // Adds the Date adapter ahead of the built-in ones, keeping adapters in the order added.
        builder.add(Date::class.java, Rfc3339DateJsonAdapter())
        return builder.build()
    }

    object MoshiHolder {
        val INSTANCE: MoshiProvider = MoshiProvider()
    }
}
