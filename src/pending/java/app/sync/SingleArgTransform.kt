/*
 * A second memberless Function1 subtype from P to R, separate from SingleArgFunction.
 */
package app.sync

interface SingleArgTransform<P,R>: Function1<P,R>
