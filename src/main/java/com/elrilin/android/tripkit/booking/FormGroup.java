/*
 * A titled group of form fields; a missing field list reads as a fresh empty list each time.
 */
package com.elrilin.android.tripkit.booking;

import java.util.ArrayList;
import java.util.List;

public class FormGroup {
  private String title;
  private List<FormField> fields;

  public String getTitle() {
    return title;
  }

  public List<FormField> getFields() {
    return fields == null ? new ArrayList<>() : fields;
  }
}
