/*
 * Callback receiving the ReadType of a tapped read option.
 */
package app.reading.model

interface ReadTypeClickListener {
    fun onReadTypeClick(readType: ReadType)
}
