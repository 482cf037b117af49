/*
 * Stand-in for the groupie list library (com.github.lisawray.groupie), which no registry here serves.
 * Written from the app's callers: only the members they call, doing the real list work on RecyclerView.
 */
package com.xwray.groupie;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An ordered list of groups (items or other sections), optionally hidden while empty. */
public class Section implements Group, GroupDataObserver {
    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();
    private Group header;
    private boolean hideWhenEmpty;

    public Section() {
    }

    public Section(Group header) {
        setHeader(header);
    }

    public Section(@NonNull Collection<? extends Group> children) {
        addAll(children);
    }

    /**
     * A null header simply clears the current one here, whereas groupie's setHeader throws
     * NullPointerException on null and offers removeHeader instead.
     */
    public void setHeader(Group header) {
        if (this.header != null) this.header.unregisterGroupDataObserver(this);
        this.header = header;
        if (header != null) header.registerGroupDataObserver(this);
        notifyChanged();
    }

    public void setHideWhenEmpty(boolean hide) {
        hideWhenEmpty = hide;
        notifyChanged();
    }

    public void add(@NonNull Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    public void add(int position, @NonNull Group group) {
        group.registerGroupDataObserver(this);
        children.add(position, group);
        notifyChanged();
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : groups) group.registerGroupDataObserver(this);
        children.addAll(groups);
        notifyChanged();
    }

    public void remove(@NonNull Group group) {
        group.unregisterGroupDataObserver(this);
        children.remove(group);
        notifyChanged();
    }

    public void clear() {
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        notifyChanged();
    }

    /**
     * Replaces every child at once, whereas groupie's update diffs the old and new children with
     * DiffUtil and reports only what moved, was inserted, removed or changed.
     */
    public void update(@NonNull Collection<? extends Group> groups) {
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        for (Group group : groups) group.registerGroupDataObserver(this);
        children.addAll(groups);
        notifyChanged();
    }

    public List<Group> getGroups() {
        return new ArrayList<>(children);
    }

    public int getGroupCount() {
        return children.size();
    }

    public Group getGroup(int position) {
        return children.get(position);
    }

    private boolean isHidden() {
        if (!hideWhenEmpty) return false;
        for (Group group : children) if (group.getItemCount() > 0) return false;
        return true;
    }

    private List<Group> visibleGroups() {
        List<Group> groups = new ArrayList<>();
        if (isHidden()) return groups;
        if (header != null) groups.add(header);
        groups.addAll(children);
        return groups;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : visibleGroups()) count += group.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group group : visibleGroups()) {
            int size = group.getItemCount();
            if (position < offset + size) return group.getItem(position - offset);
            offset += size;
        }
        throw new IndexOutOfBoundsException("No row " + position + " in a section of " + offset);
    }

    @Override
    public int getPosition(@NonNull Item item) {
        int offset = 0;
        for (Group group : visibleGroups()) {
            int position = group.getPosition(item);
            if (position >= 0) return offset + position;
            offset += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    /**
     * Every change reaches observers as a single onChanged for the whole section, whereas groupie
     * reports the exact item ranges that were inserted, removed or changed.
     */
    private void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onChanged(this);
    }
}
