/*
 * Models one step of a booking as Gson reads it from the backend: groups of fields, the action to
 * post them to, a hint and the final confirmation. getFields flattens the groups so that
 * withExternalOAuth can fill sign-in fields in place before InputForm collects them for posting.
 * The checks requiresAuth, isUberProvider and usesCustomBooking pick how the step is handled, and
 * the Parcelable methods carry the whole form through a single JSON string.
 */
package com.elrilin.android.tripkit.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrilin.android.common.model.BookingConfirmation;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A booking step that the backend gives for a provider: groups of fields the user fills in, the
 * action that posts them, and the confirmation once the booking is made. It travels between
 * screens as its JSON.
 */
public class BookingForm implements Parcelable {
  public static final String TYPE_BOOKING_FORM = "bookingForm";

  /**
   * Static, so Gson leaves it out of the form's own JSON.
   */
  private static final Gson GSON = new Gson();

  private String type;
  private String title;
  private String subtitle;
  @SerializedName("imageURL") private String imageUrl;
  /** The product that the form books. */
  private String value;
  private String provider;
  /** The provider's sign-in page, when the user must sign in there first. */
  @SerializedName("authURL") private String authLink;
  private BookingAction action;
  private List<FormGroup> form;
  private BookingHint hint;
  private BookingConfirmation confirmation;

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getValue() {
    return value;
  }

  public String getAuthLink() {
    return authLink;
  }

  /**
   * Null once the booking needs no further step.
   */
  public BookingAction getAction() {
    return action;
  }

  public List<FormGroup> getForm() {
    // A missing form gives a fresh empty list on each call, so adding to it changes nothing in the
    // form.
    return form == null ? new ArrayList<>() : form;
  }

  /**
   * The fields of all groups, in order.
   */
  public List<FormField> getFields() {
    List<FormField> fields = new ArrayList<>();
    for (FormGroup group : getForm()) {
      fields.addAll(group.getFields());
    }
    return fields;
  }

  public BookingHint getHint() {
    return hint;
  }

  public BookingConfirmation getConfirmation() {
    return confirmation;
  }

  /**
   * Fills the fields named product, accessToken, refreshToken and expiresIn with the sign-in, and
   * gives this form back, to be posted to its action.
   */
  public BookingForm withExternalOAuth(ExternalOAuth oauth) {
    // The flattened list holds the groups' own field objects, so these setValue calls change the
    // form itself; every field with a matching id is set, and an expiry of 3600 becomes the text
    // "3600".
    for (FormField field : getFields()) {
      if ("product".equals(field.getId())) {
        field.setValue(oauth.product);
      } else if ("accessToken".equals(field.getId())) {
        field.setValue(oauth.accessToken);
      } else if ("refreshToken".equals(field.getId())) {
        field.setValue(oauth.refreshToken);
      } else if ("expiresIn".equals(field.getId())) {
        field.setValue(String.valueOf(oauth.expiresIn));
      }
    }
    return this;
  }

  public boolean requiresAuth() {
    // Only the presence of the link is tested, not its text.
    return authLink != null;
  }

  public boolean isUberProvider() {
    // Case is ignored, so "Uber" and "UBER" both match; a null provider gives false.
    return "uber".equalsIgnoreCase(provider);
  }

  /**
   * Whether the user fills the form in the app, rather than on the provider's page.
   */
  public boolean usesCustomBooking() {
    // Exact, case-sensitive match; a null type gives false.
    return TYPE_BOOKING_FORM.equals(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Values filled in so far go into the JSON too, and CREATOR parses it back into a new
    // BookingForm.
    dest.writeString(GSON.toJson(this));
  }

  public static final Creator<BookingForm> CREATOR = new Creator<BookingForm>() {
    @Override
    public BookingForm createFromParcel(Parcel source) {
      return GSON.fromJson(source.readString(), BookingForm.class);
    }

    @Override
    public BookingForm[] newArray(int size) {
      return new BookingForm[size];
    }
  };
}
