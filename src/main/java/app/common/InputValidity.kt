/*
 * Two-value enum of input states: EMPTY and INVALID.
 */
package app.common

enum class InputValidity {
    EMPTY,
    INVALID
}
