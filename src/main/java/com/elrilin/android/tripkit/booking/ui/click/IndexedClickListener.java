/*
 * Turns a View click into a handler call that carries an index fixed at construction.
 */
package com.elrilin.android.tripkit.booking.ui.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final IndexClickHandler handler;
    final int index;

    public IndexedClickListener(IndexClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    /**
     * Reports the stored index, not any current position of the view, together with the clicked
     * view.
     */
    @Override public void onClick(View v) {
        handler.onItemClick(index, v);
    }

    public interface IndexClickHandler {
        void onItemClick(int itemIndex, View clickedView);
    }
}
