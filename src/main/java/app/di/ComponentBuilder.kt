/*
 * Marker type with no members, returned by the builder call.
 */
package app.di

interface ComponentBuilder
