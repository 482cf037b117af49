/*
 * Declares an annotated element that can report whether it is valid.
 */
package app.descriptors

import fk.Annotated

interface Validatable : Annotated {
    fun isValid(): Boolean
}
