package elrilin.tripkit.account.data;

/**
 * Immutable implementation of {@link LogOutResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLogOutResponse.builder()}.
 */
@SuppressWarnings({"all"})
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLogOutResponse.class)
final class ImmutableLogOutResponse extends LogOutResponse {

  private ImmutableLogOutResponse(ImmutableLogOutResponse.LogOutResponseBuilder builder) {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLogOutResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Instances of other LogOutResponse subclasses never compare equal to this one.
    return another instanceof ImmutableLogOutResponse
        && equalTo((ImmutableLogOutResponse) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(ImmutableLogOutResponse another) {
    // With no fields, any two instances are equal.
    return true;
  }

  /**
   * Returns a constant hash code value.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash is constant to match equals: all instances are equal, so all share one hash.
    int h = -1245235359;
    return h;
  }

  /**
   * Prints the immutable value {@code LogOutResponse}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LogOutResponse{"
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLogOutResponse ImmutableLogOutResponse}.
   * <pre>
   * ImmutableLogOutResponse.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableLogOutResponse builder
   */
  public static ImmutableLogOutResponse.LogOutResponseBuilder builder() {
    return new ImmutableLogOutResponse.LogOutResponseBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableLogOutResponse ImmutableLogOutResponse}.
   * Invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class LogOutResponseBuilder {

    private LogOutResponseBuilder() {
    }

    /**
     * Builds a new {@link ImmutableLogOutResponse ImmutableLogOutResponse}.
     * @return An immutable instance of LogOutResponse
     */
    public ImmutableLogOutResponse build() {
      // build() never fails, since there are no fields to require.
      return new ImmutableLogOutResponse(this);
    }
  }
}
