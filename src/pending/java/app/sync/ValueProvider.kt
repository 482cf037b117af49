/*
 * Zero-argument function that returns T; invokeWith extends it for property reads.
 */
package app.sync

interface ValueProvider<T> : () -> T
