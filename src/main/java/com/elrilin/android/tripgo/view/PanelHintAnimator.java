/*
 * Restores a sliding-up panel to its saved expanded or collapsed state from SharedPreferences.
 * When no state has been saved yet, it instead plays a short bounce animation to hint that the
 * panel can be dragged. restoreWhenLaid posts the work to the layout's message queue.
 * restorePanelState then either restores the state or starts the hint, and in both cases registers
 * a listener. That listener saves each later state change and ends the hint once the panel moves.
 * The hint and the listener share the AnimatorSet field.
 */
package com.elrilin.android.tripgo.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelHintAnimator {

    /**
     * Preference key whose absence means the panel state has never been saved.
     */
    private static final String IS_EXPANDED = "isExpanded";

    private final SharedPreferences prefs;

    /**
     * Upward translationY distance, in pixels, for each bounce.
     */
    private final float bounceDistance;

    private AnimatorSet animatorSet;

    public PanelHintAnimator(SharedPreferences prefs, float bounceDistance) {
        this.prefs = prefs;
        this.bounceDistance = bounceDistance;
    }

    public void restoreWhenLaid(SlidingUpPanelLayout layout) {
        // Posting defers the restore until work already queued on the layout's thread has run.
        layout.post(new Runnable() {
            @Override
            public void run() {
                restorePanelState(layout);
            }
        });
    }

    private void playBounceHint(final SlidingUpPanelLayout layout) {
        // Wait a little, and hint the user by bouncing panel to the top:
        View panelView = layout.getChildAt(1);

        // Perform a decelerated bounce up:
        ObjectAnimator anim = ObjectAnimator.ofFloat(
                panelView, View.TRANSLATION_Y, 0, -bounceDistance);
        // clone() copies this one-second delay, so each of the three rises waits a second before
        // moving.
        anim.setStartDelay(1000);
        anim.setInterpolator(new DecelerateInterpolator());

        // Then perform a bounced drop:
        ObjectAnimator secondAnim = ObjectAnimator.ofFloat(
                panelView, View.TRANSLATION_Y, -bounceDistance, 0);
        secondAnim.setInterpolator(new BounceInterpolator());

        // Play the bounce three times:
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(anim, secondAnim, anim.clone(),
                secondAnim.clone(), anim.clone(), secondAnim.clone());
        // Duration set on the set applies to all six children, so one bounce takes 1000 + 450 +
        // 450 = 1900 ms and all three about 5.7 s.
        animatorSet.setDuration(450);
        animatorSet.start();
    }

    private void restorePanelState(final SlidingUpPanelLayout layout) {
        // Has the user ever changed the panel state before?
        if (!prefs.contains(IS_EXPANDED)) {
            // Older devices get no hint, and the panel keeps whatever state the layout starts
            // with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                playBounceHint(layout);
            }

        } else {
            // Restore panel state:
            if (prefs.getBoolean(IS_EXPANDED, false)) {
                layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }

        // Registered on both branches, so the first state change creates the key and the hint
        // never plays again.
        layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // Stop any pending hint animation once the panel is dragged:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (animatorSet != null) {
                        // end() jumps the running animation to its final values, leaving the panel
                        // at translationY 0.
                        animatorSet.end();
                    }
                }
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState2) {
                // Any new state other than EXPANDED, such as collapsed or dragging, is saved as
                // false.
                if (panelState2 == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    prefs.edit().putBoolean(IS_EXPANDED, true).apply();
                } else {
                    prefs.edit().putBoolean(IS_EXPANDED, false).apply();
                }
            }
        });
    }

}
