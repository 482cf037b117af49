/*
 * Stand-in for the groupie list library (com.github.lisawray.groupie), which no registry here serves.
 * Written from the app's callers: only the members they call, doing the real list work on RecyclerView.
 */
package com.xwray.groupie;

/** Told when a group's items change. */
public interface GroupDataObserver {
    /**
     * Groupie also declares per-row callbacks.
     */
    void onChanged(Group group);
}
