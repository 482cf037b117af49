/*
 * Declares a member-less interface; implementing it adds no behaviour.
 */
package data.episode

interface Marker
