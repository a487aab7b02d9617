/*
 * Collects a title, up to two button labels with their click listeners and a content layout id,
 * then turns them into a Dialog when build() is called. Below API 11, build() hands these values
 * to a stock AlertDialog.Builder. Otherwise it inflates a themed container, fills its title, binds
 * or hides the two buttons, and nests the inflated content layout inside a FrameLayout. The
 * inflated content is kept in a field, so getContentView() returns it only after build() has run,
 * and each build call replaces it. Setters return the builder for chaining and may be called in
 * any order before build().
 */
package com.elrilin.android.tripgo.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;

/**
 * Wrapper around Android Dialog provides a Flat Dialog instance
 * with custom content.
 *
 * Note: below API 11, the default Android AlertDialog
 * will be returned.
 *
 */
@Deprecated
public class FlatDialogBuilder {

    /**
     * Used to resolve string resources in setTitle(int) and to create either kind of dialog.
     */
    private Context context;

    private String title;

    /**
     * -1 means no positive button; setPositiveButton replaces it with a string resource id, and
     * both build paths compare against -1 to decide whether the button appears.
     */
    private int positiveButtonText = -1;

    private DialogInterface.OnClickListener positiveListener;

    private int negativeButtonText = -1;

    private DialogInterface.OnClickListener negativeListener;

    /**
     * build() inflates this id directly on both paths, so setContentLayout is expected to run
     * before build().
     */
    private int contentLayoutId = -1;

    /**
     * Null until build() inflates the content layout; every build() call overwrites it with a
     * fresh view.
     */
    private View contentView;

    public FlatDialogBuilder(Context context) {
        this.context = context;
    }

    public FlatDialogBuilder setTitle(int stringId) {
        // The string is resolved immediately, so the stored title is plain text from then on.
        this.title = context.getString(stringId);
        return this;
    }

    public FlatDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FlatDialogBuilder setPositiveButton(int stringId,
                                               DialogInterface.OnClickListener listener) {
        this.positiveButtonText = stringId;
        this.positiveListener = listener;
        return this;
    }

    public FlatDialogBuilder setNegativeButton(int stringId,
                                               DialogInterface.OnClickListener listener) {
        this.negativeButtonText = stringId;
        this.negativeListener = listener;
        return this;
    }

    /** Returns the content view inflated by {@link #build()}. */
    public View getContentView() {
        return contentView;
    }

    public FlatDialogBuilder setContentLayout(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public Dialog build() {
        // API levels below Honeycomb (11) get the stock AlertDialog; 11 and above get the themed
        // flat dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return buildAlertDialog();
        } else {
            return buildFlatDialog();
        }
    }

    /** Builds flat dialog from a theme: */
    private Dialog buildFlatDialog() {
        final Dialog dialog = new Dialog(context, R.style.FlatDialog);
        LayoutInflater inflater = dialog.getLayoutInflater();
        // Inflated with no parent because it becomes the dialog's content view below, with
        // explicit width and height params.
        View topContainer = inflater.inflate(R.layout.v4_flat_dialog_part_container, null);
        if (topContainer != null) {

            // Setup title:
            TextView titleView = (TextView) topContainer.findViewById(R.id.v4_dialog_title);
            titleView.setText(title);

            // OK and Cancel buttons:
            View buttons = topContainer.findViewById(R.id.toolbar);
            // Each button is bound or hidden first; setupButtons then hides the whole toolbar when
            // neither button was configured.
            setupButtons(dialog, buttons);


            // Embed box:
            FrameLayout contentContainer = (FrameLayout) topContainer.findViewById(R.id.v4_dialog_content);
            // attachToRoot false still applies the FrameLayout's layout params, and the view is
            // added explicitly on the next line; the result is kept for getContentView().
            contentView = dialog.getLayoutInflater().inflate(contentLayoutId, contentContainer, false /*attachToRoot*/);
            if (contentView != null) {
                contentContainer.addView(contentView);
            }
        }
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the window's width and
        // size vertically to its content.
        dialog.setContentView(topContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private void setupButtons(Dialog dialog, View buttons) {
        Button negativeButton = (Button) buttons.findViewById(R.id.v4_btn_negative);
        // Each bind call sets its button to GONE when no label was given, which the visibility
        // check below relies on.
        bindNegativeButton(dialog, negativeButton);
        Button positiveButton = (Button) buttons.findViewById(R.id.v4_btn_positive);
        bindPositiveButton(dialog, positiveButton);

        // If buttons are gone, we need to hide the whole tool bar:
        if (negativeButton.getVisibility() == View.GONE
                && positiveButton.getVisibility() == View.GONE) {
            buttons.setVisibility(View.GONE);
        }

    }

    private void bindPositiveButton(final Dialog dialog, Button positiveButton) {
        if (positiveButtonText != -1) {
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the Dialog and BUTTON_POSITIVE, the same arguments an
                    // AlertDialog callback gets; nothing here dismisses the dialog, so that is
                    // left to the listener.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    private void bindNegativeButton(final Dialog dialog, Button negativeButton) {
        if (negativeButtonText != -1) {
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the positive button, passing BUTTON_NEGATIVE instead.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    private Dialog buildAlertDialog() {
        // Inflated with no parent because AlertDialog.Builder.setView takes it as the dialog's
        // whole custom area.
        contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setInverseBackgroundForced(true)
                .setTitle(title)
                .setView(contentView);
        // Buttons still at -1 are not added at all, matching how the flat path hides them.
        if (negativeButtonText != -1) {
            builder.setNegativeButton(negativeButtonText, negativeListener);
        }
        if (positiveButtonText != -1) {
            builder.setPositiveButton(positiveButtonText, positiveListener);
        }
        return builder.create();
    }

}
