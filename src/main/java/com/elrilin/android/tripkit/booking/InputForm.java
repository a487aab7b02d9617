/*
 * Builds the body that BookingService posts: from keeps every field that has an id, in order, and
 * of makes a one-entry body.
 */
package com.elrilin.android.tripkit.booking;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a filled-in booking form, as they are posted to its action: {"input": [{"id":
 * ..., "value": ...}]}.
 */
public final class InputForm {
  private final List<Input> input = new ArrayList<>();

  public static InputForm from(List<FormField> fields) {
    InputForm inputForm = new InputForm();
    for (FormField field : fields) {
      if (field.getId() != null) {
        // Default Gson leaves out null fields, so a field with no value posts as {"id": ...}
        // alone.
        inputForm.input.add(new Input(field.getId(), field.getValue()));
      }
    }
    return inputForm;
  }

  /**
   * The id is not checked here.
   */
  public static InputForm of(String id, String value) {
    InputForm inputForm = new InputForm();
    inputForm.input.add(new Input(id, value));
    return inputForm;
  }

  private static final class Input {
    private final String id;
    private final String value;

    Input(String id, String value) {
      this.id = id;
      this.value = value;
    }
  }
}
