package app.di

import java.util.Date

class MoshiProvider : qh.c_2<Any> {
    override fun get(): Any {
        val builder = hh.y_2.a_2()
        // Inserts the Date adapter at the builder's running index and advances it, keeping
        // adapters in the order added.
        builder.a.add(builder.b++, hh.x_2(Date::class.java, ih.b_2()))
        return hh.y_2(builder)
    }

    object MoshiHolder {
        val INSTANCE: MoshiProvider = MoshiProvider()
    }
}
