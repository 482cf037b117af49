/*
 * Stand-in for the groupie list library (com.github.lisawray.groupie), which no registry here serves.
 * Written from the app's callers: only the members they call, doing the real list work on RecyclerView.
 */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Holds one item's view; forwards clicks on the root to the adapter's listeners. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    public void bind(Item item, final OnItemClickListener onItemClickListener,
            final OnItemLongClickListener onItemLongClickListener) {
        this.item = item;
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(getItem(), v));
        }
        if (onItemLongClickListener != null && item.isLongClickable()) {
            itemView.setOnLongClickListener(v -> onItemLongClickListener.onItemLongClick(getItem(), v));
        }
    }

    public void unbind() {
        if (item != null && item.isClickable()) itemView.setOnClickListener(null);
        if (item != null && item.isLongClickable()) itemView.setOnLongClickListener(null);
        item = null;
    }

    public Item getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
