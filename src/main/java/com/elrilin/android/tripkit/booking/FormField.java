/*
 * One Gson-filled field of a booking form; only its value can change, through the user or
 * withExternalOAuth, and InputForm later posts it under its id.
 */
package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.SerializedName;

/**
 * One field of a booking form. Its type tells how it is shown: "string", "password", "number",
 * "email" and "phone" are filled in, "text" is only read, "link" opens its value as a web page,
 * "route" shows a stop or a trip, and "datetime" holds seconds since the epoch.
 */
public class FormField {
  private String id;
  private String type;
  private String title;
  private String value;
  private String placeholder;
  @SerializedName("imageURL") private String imageUrl;
  /**
   * Defaults to false when the JSON leaves it out.
   */
  private boolean hidden;
  /** The backend's complaint about the value last posted, if any. */
  private String error;

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public String getValue() {
    return value;
  }

  /**
   * Replaces the value in place, so the edit shows in every list that holds this field, including
   * the one BookingForm.getFields returns.
   */
  public void setValue(String value) {
    this.value = value;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public boolean isHidden() {
    return hidden;
  }

  public String getError() {
    return error;
  }
}
