/*
 * Whether a type is inflexible or the upper or lower flexible bound.
 */
package app.types.attributes

 enum class Flexibility {

    INFLEXIBLE,

    FLEXIBLE_UPPER_BOUND,

    FLEXIBLE_LOWER_BOUND
}
