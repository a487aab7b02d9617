/*
 * Sticky-header list that asks a listener for more items when it is scrolled to its end. The view
 * installs itself as the scroll listener and forwards every event to any listener the caller sets.
 * A requesting flag allows one request at a time until the caller clears it with
 * setRequesting(false).
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RequestMoreListView extends StickyListHeadersListView implements AbsListView.OnScrollListener {

    /**
     * Set to true just before onRequestMore and never reset here, so the host must clear it when
     * loading ends, or no further request is made.
     */
    private boolean requesting;
    private AbsListView.OnScrollListener wrappedScrollListener;
    private RequestMoreListener requestMoreListener;

    public RequestMoreListView(Context context) {
        super(context);
        init();
    }

    public RequestMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RequestMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnRequestMoreListener(RequestMoreListener requestMoreListener) {
        this.requestMoreListener = requestMoreListener;
    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
        if (wrappedScrollListener != null) {
            wrappedScrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(
            final AbsListView absListView,
            final int firstVisibleItem,
            final int visibleItemCount,
            final int totalItemCount
    ) {
        if (wrappedScrollListener != null) {
            wrappedScrollListener.onScroll(
                    absListView, firstVisibleItem, visibleItemCount, totalItemCount
            );
        }

        // Ask for more items once the end of a list that does not fit on screen is reached.
        if (requestMoreListener != null && !requesting) {
            // Example: 50 items, 10 visible and first visible 40 give 40 + 10 >= 50, which
            // triggers a request; a list of 8 items that shows all 8 never requests.
            if (totalItemCount > visibleItemCount
                    && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                setRequesting(true);
                requestMoreListener.onRequestMore();
            }
        }
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    // This view always stays the real scroll listener and forwards events to the given one.
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        super.setOnScrollListener(this);
        if (this == listener) {
            return;
        }
        wrappedScrollListener = listener;
    }

    protected void init() {
        // In the layout editor preview no scroll listener is installed.
        if (isInEditMode()) {
            return;
        }

        setOnScrollListener(this);
    }

    public interface RequestMoreListener {
        void onRequestMore();
    }
}
