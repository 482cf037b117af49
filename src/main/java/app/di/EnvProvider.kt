/*
 * Dagger Factory that builds a new Env through AppModule on every get().
 */
package app.di

import app.common.Env
import dagger.internal.Factory

class EnvProvider : Factory<Env> {
    override fun get(): Env = AppModule.dispatcher()

    object EnvHolder {
        val INSTANCE: EnvProvider = EnvProvider()
    }
}
