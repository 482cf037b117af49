/*
 * On click, looks up the title at the captured position and passes its key to the adapter's
 * listener.
 */
package app.reading.model

import android.view.View

class PopularTitleClickListener(
    private val adapter: PopularTitleAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onTitleClick(adapter.comicList[position].key)
    }
}
