/*
 * Stand-in for the groupie list library (com.github.lisawray.groupie), which no registry here serves.
 * Written from the app's callers: only the members they call, doing the real list work on RecyclerView.
 */
package com.xwray.groupie;

/** A group of list items: one item, or a section of several. */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
