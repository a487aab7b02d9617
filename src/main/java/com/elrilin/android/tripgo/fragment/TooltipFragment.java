/*
 * Shows a tooltip text with an optional tinted pin image, and reports any tap by posting a
 * TooltipCloseEvent on the app's event bus. The tip text travels in the arguments, while the pin
 * flag and the tag are set by chained setters. The setters must run before the view is created,
 * because onViewCreated reads the pin flag. onCreateView binds the views, and onViewCreated
 * applies the text, the tint and the pin visibility.
 */
package com.elrilin.android.tripgo.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;

public class TooltipFragment extends Fragment implements View.OnClickListener {

    private String tip;
    /**
     * Held only in this field, not in the arguments bundle, unlike the tip text.
     */
    private String tag;
    private boolean pinVisible = true;

    ImageView pinView;
    ImageView closeButton;
    TextView tipTextView;

    public static TooltipFragment newInstance(String tip) {
        Bundle args = new Bundle();
        args.putString("tip", tip);

        TooltipFragment fragment = new TooltipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TooltipFragment setPinVisible(boolean pinVisible) {
        this.pinVisible = pinVisible;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tip = getArguments().getString("tip");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tooltip, container, false);
        // The whole tooltip and the close button both use this fragment as their listener, so a
        // tap on either posts the same close event.
        root.setOnClickListener(this);

        pinView = (ImageView) root.findViewById(R.id.pinView);
        closeButton = (ImageView) root.findViewById(R.id.closeTipButton);
        closeButton.setOnClickListener(this);
        tipTextView = (TextView) root.findViewById(R.id.tipTextView);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // MULTIPLY tints the pin image with the app colour, and the tint is applied even when the
        // pin is then hidden.
        pinView.setColorFilter(getResources().getColor(R.color.v4_color), PorterDuff.Mode.MULTIPLY);

        if (!pinVisible) {
            pinView.setVisibility(View.GONE);
        }
        tipTextView.setText(tip);
    }

    public TooltipFragment setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The event carries the tag so a receiver can tell which tooltip asked to close; the tag
        // is null when setTag was never called.
        BaseApp.getComponent().bus().post(new TooltipFragment.TooltipCloseEvent(tag));
    }

    public static class TooltipCloseEvent {
        public final String tag;

        public TooltipCloseEvent(String tag) {
            this.tag = tag;
        }
    }
}
