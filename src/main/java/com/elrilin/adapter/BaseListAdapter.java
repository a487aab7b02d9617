/*
 * Keeps a replaceable list behind an Android list adapter: setItems swaps the list and tells
 * attached views to redraw, and count, items and ids are all read from whatever list is current.
 */
package com.elrilin.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items, which may be null (no rows). Subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever asked for.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an item's id changes when items shift.
        return position;
    }
}
