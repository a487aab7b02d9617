/*
 * Shows or hides one View in response to ScrollState changes. It shows the view only while the
 * list is longer than the screen, not at the first item, and scrolling toward the start. Any other
 * state hides it. On API 14 and up it animates alpha and vertical translation and tracks the
 * result in visible. On older versions it switches visibility between GONE and VISIBLE. Until
 * setView supplies a view, every callback is ignored.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.os.Build;
import android.view.View;

import com.elrilin.android.common.util.DebugLog;

/**
 * Changes the visibility of its view in response to a listView scroll to
 * the end, or to another end
 */
public class ScrollVisibilityToggler extends ScrollDirectionListener {
    private static final String TAG = DebugLog.makeTag("A2B_Timetable");
    private int hideOffset;
    private View view;
    /**
     * Starts as true, so the view is treated as shown at first and the first hide animates.
     */
    private boolean visible = true;

    /**
     * The offset is the distance the view slides upward when hidden on the animated path.
     */
    public ScrollVisibilityToggler(int zoomHideOffset) {
        this.hideOffset = zoomHideOffset;
    }

    @Override public void onScrollPositionChanged(ScrollState scrollState) {
        if (view == null) return;

        if (scrollState.hasMoreItems()) {
            if (!scrollState.isAtTop()) {
                //not at top
                if (scrollState.isScrollingUp()) {
                    DebugLog.debug(TAG, "ScrollUp");
                    show();
                } else {
                    DebugLog.info(TAG, "ScrollDown");
                    hide();
                }
            } else {
                //hide the toggle view when coming to top...
                DebugLog.info(TAG, "ReachTop");
                hide();
            }
        } else {
            // Reached when all items fit on screen, because the parent then always reports no more
            // items.
            hide();
        }
    }

    public void setView(View view) {
        this.view = view;
    }

    private void hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            animateHide();
        } else {
            hideImmediately();
        }
    }

    private void hideImmediately() {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void animateHide() {
        // The flag stops each scroll event from restarting an animation that is already heading to
        // the hidden state.
        if (visible) {
            // Cancelling first makes the new animation start from the current alpha and
            // translation instead of competing with a running one.
            view.animate().cancel();
            // Fades out and slides up by hideOffset. The view stays VISIBLE on this path.
            view.animate().alpha(0).translationY(-hideOffset).start();
            visible = false;
        }
    }

    private void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            animateShow();
        } else {
            showImmediately();
        }
    }

    private void showImmediately() {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void animateShow() {
        if (!visible) {
            // An alpha animation alone does not change visibility, so the view is made VISIBLE
            // before it fades back in.
            view.setVisibility(View.VISIBLE);
            view.animate().cancel();
            view.animate().alpha(1).translationY(0).start();
            visible = true;
        }
    }
}
