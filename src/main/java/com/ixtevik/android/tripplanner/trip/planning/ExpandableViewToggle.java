/*
 * Animates a toggle control together with two neighbouring views. The toggle rotates by 180
 * degrees while the top view moves down by the offset and the bottom view moves up by the same
 * amount, and each view snaps back to zero translation when its own animation ends. The offset and
 * all three views must be set through the chained setters before expand() is called, because
 * animate() uses them. The onToggle callback runs when the toggle's rotation finishes.
 */
package com.ixtevik.android.tripplanner.trip.planning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import rx.functions.Action0;

public class ExpandableViewToggle {
    /**
     * True only while the toggle's rotation is running, so it works as an in-progress guard rather
     * than a record of the open state.
     */
    private boolean expanded;
    private float offset;
    private final Action0 onToggle;
    private View toggleView;
    private View topView;
    private View bottomView;

    public ExpandableViewToggle(Action0 onToggle) {
        this.onToggle = onToggle;
    }

    public void expand() {
        // Calls that arrive while a rotation is running are ignored.
        if (!this.expanded) {
            animate();
        }
    }

    public ExpandableViewToggle setOffset(float offset) {
        this.offset = offset;
        return this;
    }

    public ExpandableViewToggle setToggleView(View view) {
        this.toggleView = view;
        return this;
    }

    public ExpandableViewToggle setTopView(View view) {
        this.topView = view;
        return this;
    }

    public ExpandableViewToggle setBottomView(View view) {
        this.bottomView = view;
        return this;
    }

    private void animate() {
        ViewPropertyAnimator animate = this.toggleView.animate();
        // The listener is attached to the toggle's animator, so the expanded flag and onToggle
        // follow the rotation only, not the two translations.
        animate.setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                ExpandableViewToggle.this.expanded = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ExpandableViewToggle.this.expanded = false;
                ExpandableViewToggle.this.onToggle.call();
            }
        });
        AnimatorListenerAdapter topReset = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                ExpandableViewToggle.this.topView.setTranslationY(0.0f);
            }
        };
        AnimatorListenerAdapter bottomReset = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                ExpandableViewToggle.this.bottomView.setTranslationY(0.0f);
            }
        };
        // The toggle's tag records the direction. A null tag means this run rotates to 180 and
        // sets the tag; a non-null tag means it rotates to -180 and clears the tag.
        if (this.toggleView.getTag() == null) {
            animate.rotation(180.0f).start();
            this.toggleView.setTag(this.toggleView);
            // In both branches the top and bottom views move toward each other by the offset, and
            // their listeners reset translation to 0 at the end, so each run ends with no net
            // displacement.
            this.topView.animate().setListener(topReset).translationYBy(this.offset).start();
            this.bottomView.animate().setListener(bottomReset).translationYBy(-this.offset).start();
            return;
        }
        animate.rotation(-180.0f).start();
        this.toggleView.setTag(null);
        this.topView.animate().setListener(topReset).translationYBy(this.offset).start();
        this.bottomView.animate().setListener(bottomReset).translationYBy(-this.offset).start();
    }
}
