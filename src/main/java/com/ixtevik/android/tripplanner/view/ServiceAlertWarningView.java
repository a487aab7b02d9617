/*
 * Shows a dismissible banner with a service alert title and a linkified message, fading it in and
 * out over 500 ms. The constructor inflates the layout, caches the title, text and clear-button
 * views, and registers this view as the button's click listener. Tapping the clear button fades
 * the banner out and posts a ServiceAlertClearedEvent on the application bus. show and hide start
 * an animation only when the current visibility calls for it.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.common.util.DebugLog;

public class ServiceAlertWarningView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = DebugLog.makeTag(ServiceAlertWarningView.class);

    private TextView titleView;
    private TextView textView;
    private ImageView clearButton;

    public ServiceAlertWarningView(Context context) {
        this(context, null);
    }

    public ServiceAlertWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.service_alert_warning, this, true);
        titleView = (TextView) findViewById(R.id.service_alert_title);
        textView = (TextView) findViewById(R.id.service_alert_text);
        // The white link colour applies to the links that Linkify adds later in setText.
        textView.setLinkTextColor(Color.WHITE);
        clearButton = (ImageView) findViewById(R.id.clear_service_alert_button);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the clear button are handled; clicks on any other view passed in are
        // ignored.
        if (view == clearButton) {
            hide();
            BaseApp.getComponent().bus().post(new ServiceAlertClearedEvent());
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
            // Linkify scans the text that was just set, so it must run after setText. Email
            // addresses, phone numbers and web URLs become tappable.
            Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Visibility becomes VISIBLE when the fade starts, so the alpha rising to 1 is seen. INVISIBLE
     * as well as GONE counts as not visible here.
     */
    public void show() {
        if (!isVisible()) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(this).alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(500L)
                    .setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                    setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Visibility switches to GONE only when the fade to alpha 0 ends, so the fade is drawn before
     * the view leaves the layout.
     */
    public void hide() {
        if (isVisible()) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(this).alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(500L)
                    .setListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                    setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Carries no data; its type alone tells bus subscribers that the banner was dismissed.
     */
    public static class ServiceAlertClearedEvent {
    }

}
