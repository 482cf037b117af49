/*
 * Stand-in for the groupie list library (com.github.lisawray.groupie), which no registry here serves.
 * Written from the app's callers: only the members they call, doing the real list work on RecyclerView.
 */
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(Item item, View view);
}
