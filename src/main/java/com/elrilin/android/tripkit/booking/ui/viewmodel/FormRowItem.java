/*
 * Wraps one FormField for a row of the booking list. The field's type is mapped to an Android
 * input type. Text and datetime fields are read-only: their shown value replaces the placeholder
 * as the hint. Typed text is written back into the same FormField object, which
 * BookingFormSubmitter later posts.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

import android.text.InputType;

import com.elrilin.android.tripkit.booking.FormField;

/**
 * A labelled field of a booking form. A field that is only read shows its value in place of the
 * edit box; typing writes straight into the field, which is what gets posted.
 */
public class FormRowItem {
  final FormField field;
  /**
   * Text shown for read-only rows, for example the formatted date FormPresenter builds for a
   * datetime field.
   */
  private final String shownValue;

  public FormRowItem(FormField field, String shownValue) {
    this.field = field;
    this.shownValue = shownValue;
  }

  public String getLabel() {
    return field.getTitle();
  }

  public String getHint() {
    // For a read-only row the hint shows the value; for an editable one it shows the field's
    // placeholder.
    return isHintVisible() ? shownValue : field.getPlaceholder();
  }

  public boolean isHintVisible() {
    return getInputType() == InputType.TYPE_NULL;
  }

  public String getValue() {
    return field.getValue();
  }

  public String getError() {
    return field.getError();
  }

  public boolean isErrorVisible() {
    return field.getError() != null;
  }

  public boolean isHidden() {
    return field.isHidden();
  }

  public int getInputType() {
    String type = field.getType();
    if ("password".equals(type)) {
      return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    } else if ("number".equals(type)) {
      return InputType.TYPE_CLASS_NUMBER;
    } else if ("email".equals(type)) {
      return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    } else if ("phone".equals(type)) {
      return InputType.TYPE_CLASS_PHONE;
    } else if ("text".equals(type) || "datetime".equals(type)) {
      // TYPE_NULL marks a row as read-only, which isHintVisible relies on.
      return InputType.TYPE_NULL;
    }
    // Any other type, including none, gives plain editable text.
    return InputType.TYPE_CLASS_TEXT;
  }

  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Takes the parameters of TextWatcher.onTextChanged but uses only the full text, which
    // replaces the field's value on every change.
    field.setValue(text.toString());
  }
}
