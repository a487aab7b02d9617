/*
 * Short feedback prompt that moves through three screens, told apart only by the current title
 * text. It opens with a question; the negative button switches to a feedback request and the
 * positive one to a rating request, both relabelling the buttons. On either follow-up screen,
 * positive runs the feedback or rate action and negative runs the dislike action. Actions left
 * unset are skipped, so the button then does nothing.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreutils.FlavorResourcesKtKt;

public class AskNicelyView extends LinearLayout {

    /**
     * Callbacks set by the host; any of them may stay null.
     */
    private rx.functions.Action0 rateAction;
    private rx.functions.Action0 dislikeAction;
    private rx.functions.Action0 feedbackAction;

    public AskNicelyView(Context context) {
        super(context);
    }

    public AskNicelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AskNicelyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AskNicelyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnDislike(rx.functions.Action0 action) {
        this.dislikeAction = action;
    }

    public void setOnRate(rx.functions.Action0 action) {
        this.rateAction = action;
    }

    public void setOnFeedback(rx.functions.Action0 action) {
        this.feedbackAction = action;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain these three ids; the views are looked up once and
        // captured by both listeners.
        final TextView title = findViewById(R.id.titleView);
        final Button positiveButton = findViewById(R.id.positiveButton);
        final Button negativeButton = findViewById(R.id.negativeButton);

        // Kept as the reference for the first screen; comparing the title with it tells whether
        // the user has answered yet.
        final String questionText = getContext().getString(R.string.has__pattern_been_useful_to_you_question, getContext().getString(R.string.flavor_name));
        title.setText(questionText);

        negativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first "no" moves to the feedback request without calling any action.
                if (title.getText().toString().equals(questionText)) {
                    title.setText(R.string.bummer_dot_dot_dot_how_about_some_feedback_question);
                    positiveButton.setText(R.string.yes_exclam);
                    negativeButton.setText(R.string.no_coma_thanks);
                } else if ((title.getText().toString().equals(getContext().getString(R.string.bummer_dot_dot_dot_how_about_some_feedback_question))
                        || title.getText().toString().equals(getFlavorResolvedString())
                ) && dislikeAction != null) {
                    // On either follow-up screen "no" ends with the dislike action.
                    dislikeAction.call();
                }
            }
        });

        positiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first "yes" shows the rating request, built by the flavor-name helper.
                if (title.getText().toString().equals(questionText)) {
                    title.setText(getFlavorResolvedString());
                    positiveButton.setText(R.string.yes_exclam);
                    negativeButton.setText(R.string.no_coma_thanks);
                } else if (title.getText().toString().equals(getFlavorResolvedString())) {
                    if (rateAction != null) {
                        rateAction.call();
                    }
                } else if (title.getText().toString().equals(getContext().getString(R.string.bummer_dot_dot_dot_how_about_some_feedback_question))
                ) {
                    // On the feedback screen "yes" runs the feedback action.
                    if (feedbackAction != null) {
                        feedbackAction.call();
                    }
                }
            }
        });
    }

    /**
     * Builds the rating question anew on each call; the title comparisons only match if it returns
     * the same text that was set earlier.
     */
    private String getFlavorResolvedString() {
        return FlavorResourcesKtKt.getStringWithFixedFlavorName(getContext().getResources(), R.string.awesome_exclam_how_about_rating_us_question);
    }
}
