/*
 * A FrameLayout that creates and holds one EditText, single-line and with a search action key. A
 * TextWatcher hands the whole Editable to the listener after each change, and getQueryField
 * exposes the field for everything else.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import rx.functions.Action1;

/**
 * A one-line search field whose listener hears the whole query after each change.
 */
public class SearchInputView extends FrameLayout {

    private final EditText queryField;
    private Action1<CharSequence> queryTextListener;

    public SearchInputView(Context context) {
        // Delegates with null attributes, so a view created in code gets the same setup as one
        // inflated from XML.
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryField = new EditText(context);
        // The IME action applies only to a single-line field, which is why the line limit is set
        // before the search action.
        queryField.setSingleLine(true);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read on every change, so a listener set later takes effect at once.
                // The listener gets the live Editable, which later edits modify, so it must copy
                // the text if it keeps it.
                if (queryTextListener != null) {
                    queryTextListener.call(s);
                }
            }
        });
        // The field fills the view's width and wraps its height.
        addView(queryField, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getQueryField() {
        return queryField;
    }

    /** Replaces the listener; null stops the calls. */
    public void setOnQueryTextListener(Action1<CharSequence> listener) {
        queryTextListener = listener;
    }
}
