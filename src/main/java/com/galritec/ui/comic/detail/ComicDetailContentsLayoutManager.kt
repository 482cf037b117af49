/*
 * A vertical, non-reversed LinearLayoutManager whose canScrollVertically() always returns false,
 * so a RecyclerView that uses it never scrolls vertically on its own.
 */
package com.galritec.ui.comic.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ComicDetailContentsLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    /**
     *  縦スクロール無効
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
