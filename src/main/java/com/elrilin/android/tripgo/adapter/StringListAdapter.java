/*
 * ArrayAdapter over strings that keeps in items the same list object it passed to the superclass.
 * setItems empties and refills that list in place, then notifies the adapter so the rows redraw
 * from the new contents.
 */
package com.elrilin.android.tripgo.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class StringListAdapter extends ArrayAdapter {
    private List<String> items;

    public StringListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        items = (List<String>) objects;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public String getStringAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getStringAt(position);
    }
}
