/*
 * Turns AbsListView scroll callbacks into a ScrollState snapshot and calls the abstract
 * onScrollPositionChanged. When the list is longer than the screen, it fires only if the top
 * child's offset moved at least 6 pixels from where the previous call's top would now be. When
 * everything fits, it fires on every call with zero offsets. lastFirstVisible, itemHeight and
 * anchorOffset carry the previous call's position into the next. One ScrollState instance is
 * mutated and passed on every call, so a subclass that keeps the reference sees later values.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.view.View;
import android.widget.AbsListView;

public abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {
    private ScrollState scrollState = new ScrollState();
    private int lastFirstVisible;
    private int itemHeight;
    private int anchorOffset;

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollState.listView = view;
        scrollState.firstVisibleItem = firstVisibleItem;
        scrollState.visibleItemCount = visibleItemCount;
        scrollState.totalItemCount = totalItemCount;

        if (totalItemCount > visibleItemCount) {
            View topView = view.getChildAt(0);
            // With no laid-out child there is nothing to measure, so this returns after the
            // snapshot fields are updated but before the stored position changes.
            if (topView == null) {
                return;
            }
            int firstVisibleTop = topView.getTop();
            int firstVisibleHeight = topView.getHeight();

            // Shifts the previous top into the current item's coordinates. Example: the previous
            // top was -40 with height 100, and the first item moves from 3 to 4, so anchorOffset
            // becomes -40 + 100 = 60. A new top of -10 differs by 70, so the callback fires.
            if (firstVisibleItem > lastFirstVisible) {
                anchorOffset += (firstVisibleItem - lastFirstVisible) * itemHeight;
            } else if (firstVisibleItem < lastFirstVisible) {
                anchorOffset += (firstVisibleItem - lastFirstVisible) * firstVisibleHeight;
            }

            // A 6-pixel threshold keeps tiny movements from firing the callback.
            boolean dirtyEnough = Math.abs(firstVisibleTop - anchorOffset) >= 6;
            if (dirtyEnough) {
                scrollState.scrollDelta = anchorOffset;
                scrollState.topOffset = firstVisibleTop;
                onScrollPositionChanged(scrollState);
            }

            // The position is stored whether or not the callback fired, so the next comparison is
            // always against the latest call.
            lastFirstVisible = firstVisibleItem;
            anchorOffset = firstVisibleTop;
            itemHeight = firstVisibleHeight;
        } else {
            // Zero for both offsets makes isScrollingUp false.
            scrollState.scrollDelta = 0;
            scrollState.topOffset = 0;
            onScrollPositionChanged(scrollState);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onScrollPositionChanged(final ScrollState scrollState);

    public static class ScrollState {
        public AbsListView listView;
        public int firstVisibleItem;
        public int visibleItemCount;
        public int totalItemCount;
        public int topOffset;
        public int scrollDelta;

        /**
         * A top offset greater than the compensated previous top means content moved down, that
         * is, toward the start of the list. In the example above, -10 > 60 is false.
         */
        public boolean isScrollingUp() {
            return topOffset > scrollDelta;
        }

        public boolean isAtTop() {
            return firstVisibleItem == 0;
        }

        public boolean hasMoreItems() {
            return totalItemCount > visibleItemCount;
        }
    }
}
