/*
 * Zero-argument function type that returns T and adds no members.
 */
package app.sync

interface ThunkProvider<T> : () -> T
