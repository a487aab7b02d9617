package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersLogOutResponse.class)
public final class ImmutableLogOutResponse extends LogOutResponse {
  private final boolean changed;

  private ImmutableLogOutResponse(ImmutableLogOutResponse.Builder builder) {
    // If the builder never set changed, the value comes from the superclass method (false), not
    // from the builder's unset false field.
    this.changed = builder.isChangedSet()
        ? builder.changed
        : super.changed();
  }

  /**
   * @return The value of the {@code changed} attribute
   */
  @Override
  public boolean changed() {
    return changed;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLogOutResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLogOutResponse
        && equalTo((ImmutableLogOutResponse) another);
  }

  private boolean equalTo(ImmutableLogOutResponse another) {
    // Only changed is compared.
    return changed == another.changed;
  }

  /**
   * Computes a hash code from attributes: {@code changed}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // 1231 and 1237 are the values Boolean.hashCode uses. With true, h is 5381 * 33 + 1231 =
    // 178804; with false it is 178810.
    h += (h << 5) + (changed ? 1231 : 1237);
    return h;
  }

  /**
   * Prints the immutable value {@code LogOutResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LogOutResponse{"
        + "changed=" + changed
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLogOutResponse ImmutableLogOutResponse}.
   * <pre>
   * ImmutableLogOutResponse.builder()
   *    .changed(boolean) // optional {@link LogOutResponse#changed() changed}
   *    .build();
   * </pre>
   * @return A new ImmutableLogOutResponse builder
   */
  public static ImmutableLogOutResponse.Builder builder() {
    return new ImmutableLogOutResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLogOutResponse ImmutableLogOutResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_CHANGED = 0x1L;
    /**
     * Starts at 0 and is ORed on set, so a set bit marks "explicitly given" rather than "still
     * missing".
     */
    private long initBits = 0x0L;

    private boolean changed;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link LogOutResponse#changed() changed} attribute.
     * @param changed The value for changed 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLogOutResponse.Builder changed(boolean changed) {
      this.changed = changed;
      // Marks changed as explicitly set, even to false, so the superclass default is skipped.
      initBits |= INIT_BIT_CHANGED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLogOutResponse ImmutableLogOutResponse}.
     * @return An immutable instance of LogOutResponse
     */
    public ImmutableLogOutResponse build() {
      return new ImmutableLogOutResponse(this);
    }

    private boolean isChangedSet() {
      return (initBits & INIT_BIT_CHANGED) != 0;
    }
  }
}
