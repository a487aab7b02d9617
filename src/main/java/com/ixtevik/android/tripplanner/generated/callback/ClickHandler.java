/*
 * WorkDayBinding builds one with itself and id 1, so a dayView tap calls its onClick(1, view); the
 * clicked view is passed through unchanged.
 */
package com.ixtevik.android.tripplanner.generated.callback;

import android.view.View;

/**
 * A click listener that hands the click to its binding with the id it was made with, so that one
 * binding can tell its clickable views apart.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener listener;
    final int sourceId;

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
