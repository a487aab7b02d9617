/*
 * The unchecked cast fails with ClassCastException only where the caller uses the result, and a
 * missing id gives null.
 */
package com.elrilin.views;

import android.view.View;

/**
 * Finds a child view by id, typed as the caller needs it.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
