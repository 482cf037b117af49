/*
 * Distinguishes a plain function from a property and from its getter and setter accessors.
 */
package ad.script;

public enum CallableKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
