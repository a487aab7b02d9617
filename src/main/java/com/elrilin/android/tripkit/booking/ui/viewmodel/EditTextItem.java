/*
 * A form row without a label, whose keyboard action key posts the form.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

import android.widget.TextView;

import com.elrilin.android.tripkit.booking.FormField;

/**
 * A field of a booking form without a label; the keyboard's action key posts the form.
 */
public class EditTextItem extends FormRowItem {
  private final TextView.OnEditorActionListener onEditorActionListener;

  public EditTextItem(FormField field, TextView.OnEditorActionListener onEditorActionListener) {
    // The field's own value is used as the shown value, so the read-only text of
    // FormRowItem.getHint is the value itself.
    super(field, field.getValue());
    this.onEditorActionListener = onEditorActionListener;
  }

  public TextView.OnEditorActionListener getOnEditorActionListener() {
    return onEditorActionListener;
  }
}
