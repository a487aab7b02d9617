package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLogOutResponse.class)
public abstract class LogOutResponse {
  /**
   * Defaults to {@code false} when the value has not been set.
   */
  public boolean changed() {
    // Used when the builder never sets changed explicitly.
    return false;
  }
}
