/*
 * Per row, a SparseArray stored as the view's tag maps ids to child views, so that row's tag must
 * not hold anything else or the cast fails.
 */
package com.elrilin.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in the row's tag, so recycled rows skip findViewById.
 */
public final class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            // A missing id caches null, and since null reads as absent, the next call looks it up
            // again.
            child = row.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
