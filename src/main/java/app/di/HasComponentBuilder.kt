/*
 * Lets a component hand out its ComponentBuilder through a single call.
 */
package app.di

interface HasComponentBuilder {
    fun builder(): ComponentBuilder
}
