/*
 * Function1 subtype with no extra members, taking P and returning R.
 */
package app.sync

interface SingleArgFunction<P,R>: Function1<P,R>
