/*
 * Static binding helpers for general views: dimming, icons, text watchers, ViewPager listeners and
 * indicators, visibility from text, a slide-in and slide-out animation, and the trip
 * time-direction radio group. The icon helpers prefer a local drawable from TransportMode and fall
 * back to a remote image loaded through the app component's Picasso instance.
 */
package com.ixtevik.android.tripplanner.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.trip.planning.TimeDirection;
import com.elrilin.android.common.model.TransportMode;
import com.elrilin.android.common.util.IconUrls;
import com.viewpagerindicator.CirclePageIndicator;

public final class ViewBindingAdapters {

    /**
     * A false value only dims the view to half opacity; the view stays shown and laid out.
     */
    public static void setVisibleAlpha(View view, boolean visible) {
        view.setAlpha(visible ? 1.0f : 0.5f);
    }

    /**
     * A name with no local icon gives 0, and the view keeps its current image.
     */
    public static void setTransportModeIcon(ImageView view,
                                            String imageName) {
        int resId = TransportMode.getLocalIconResId(imageName);
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    /**
     * Acts only when there is no local icon, so a non-zero local id leaves the view unchanged
     * here. An empty mode sets the ride-share drawable directly. Any other mode loads its remote
     * icon, with that drawable as the placeholder and error image.
     */
    public static void setRideShareIcon(ImageView view, String localMode) {
        int localResId = TransportMode.getLocalIconResId(localMode);
        if (localResId == 0) {
            if (!TextUtils.isEmpty(localMode)) {
                String imageUrl = IconUrls.getUrl(view.getResources(), localMode);
                BaseApp
                        .getComponent()
                        .picasso()
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_car_ride_share)
                        .error(R.drawable.ic_car_ride_share)
                        .into(view);
            } else {
                view.setImageResource(R.drawable.ic_car_ride_share);
            }
        }
    }

    /**
     * A null or empty URL loads nothing, so the view keeps its previous image.
     */
    public static void setLocationImage(ImageView view, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            String finalUrl = IconUrls.getUrl(view.getResources(), imageUrl);
            BaseApp
                    .getComponent()
                    .picasso()
                    .load(finalUrl)
                    .into(view);
        }
    }

    /**
     * Each call adds another watcher and none is removed, so binding twice with different watchers
     * leaves both attached.
     */
    public static void bindTextWatcher(EditText view,
                                       TextWatcher textWatcher) {
        view.addTextChangedListener(textWatcher);
    }

    /** Replaces the pager's previous page listener with the new one. */
    public static void setOnPageChangeListener(ViewPager viewPager, ViewPager.OnPageChangeListener oldListener,
                                               ViewPager.OnPageChangeListener newListener) {
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        if (newListener != null) {
            viewPager.addOnPageChangeListener(newListener);
        }
    }

    public static void bindPageIndicator(final CirclePageIndicator indicator,
                                         ViewPager viewPager) {
        // The indicator is attached only when the pager's adapter changes after this call, and
        // again on every later change.
        viewPager.addOnAdapterChangeListener((viewPager1, oldAdapter, newAdapter) ->
                updatePagerIndicator(indicator, viewPager1, oldAdapter, newAdapter));
    }

    private static void updatePagerIndicator(CirclePageIndicator indicator,
                                             ViewPager viewPager,
                                             PagerAdapter oldAdapter,
                                             PagerAdapter newAdapter) {
        indicator.setViewPager(viewPager);
    }

    /**
     * Same swap as setOnPageChangeListener; either listener may be null.
     */
    public static void setPageListeners(
            ViewPager viewPager,
            ViewPager.OnPageChangeListener oldListener,
            ViewPager.OnPageChangeListener newListener) {
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }

        if (newListener != null) {
            viewPager.addOnPageChangeListener(newListener);
        }
    }

    /**
     * Null counts as empty, giving GONE.
     */
    public static int textVisibility(CharSequence text) {
        return TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
    }

    /**
     * Cancelling first stops a half-run animation from finishing over the new one. Showing makes
     * the view visible before it slides back to 0, so the slide can be seen. Hiding slides it down
     * by 1.5 times its height, for example 150 px for a 100 px view, then sets GONE when the
     * animation ends.
     */
    public static void animateVisibility(final View view, boolean show) {
        Resources resources = view.getResources();

        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
            // The animator keeps its listener between animations, so clearing it stops an earlier
            // hide listener from setting GONE after this show.
            view
                    .animate()
                    .setDuration(
                    resources.getInteger(android.R.integer.config_shortAnimTime))
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null);
        } else {
            view
                    .animate()
                    .setDuration(
                            resources.getInteger(android.R.integer.config_shortAnimTime))
                    .translationY(view.getHeight() * 1.5f)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public static void checkTripTypeButton(RadioGroup group,
                                           TimeDirection timeDirection) {
        // Any value other than DEPARTURE, null included, checks the arrival button.
        if (timeDirection == TimeDirection.DEPARTURE) {
            group.check(R.id.departureTypeView);
        } else {
            group.check(R.id.arrivalTypeView);
        }
    }

}
