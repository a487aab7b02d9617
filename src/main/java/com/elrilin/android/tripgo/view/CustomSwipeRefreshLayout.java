/*
 * Swipe-to-refresh layout that, once a sticky-header list is set, judges from that list whether a
 * pull should start a refresh.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private StickyListHeadersListView targetView;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(StickyListHeadersListView targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (targetView != null) {
            // Scrolled means the list has rows and either the first visible row is past position 0
            // or row 0 is partly above the top; an empty list gives false, so pulling refreshes.
            return targetView.getListChildCount() > 0
                    && (targetView.getFirstVisiblePosition() > 0
                    || targetView.getListChildAt(0).getTop() < 0);
        } else {
            return super.canChildScrollUp();
        }
    }
}
