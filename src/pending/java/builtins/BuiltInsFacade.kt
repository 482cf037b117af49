/*
 * Declares a facade type that is a built-ins provider and adds no members.
 */
package builtins

interface BuiltInsFacade : BuiltInsProvider
