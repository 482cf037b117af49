/*
 * Declares two modes, DEFAULT and EDIT, with no data or behavior.
 */
package app.sylevex

enum class SyleVexMode {

    DEFAULT,
    EDIT,
}
