/*
 * Marker interface with key and value type parameters and no members.
 */
package app.sync

interface KeyValueMap<K,V>
