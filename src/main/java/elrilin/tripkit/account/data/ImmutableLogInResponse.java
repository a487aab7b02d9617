package elrilin.tripkit.account.data;

/**
 * Immutable implementation of {@link LogInResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLogInResponse.builder()}.
 */
@SuppressWarnings({"all"})
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLogInResponse.class)
final class ImmutableLogInResponse extends LogInResponse {
  // userToken may be null, so equals and hashCode use null-safe helpers.
  private final String userToken;

  private ImmutableLogInResponse(String userToken) {
    this.userToken = userToken;
  }

  @Override
  public String getUserToken() {
    return userToken;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLogInResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLogInResponse
        && equalTo((ImmutableLogInResponse) another);
  }

  private boolean equalTo(ImmutableLogInResponse another) {
    return equalObjects(userToken, another.userToken);
  }

  /**
   * Computes a hash code from attributes: {@code userToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // A null token hashes as 0, which gives 5381 * 33 = 177573.
    h += (h << 5) + hashOf(userToken);
    return h;
  }

  /**
   * Prints the immutable value {@code LogInResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LogInResponse{"
        + "userToken=" + userToken
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLogInResponse ImmutableLogInResponse}.
   * <pre>
   * ImmutableLogInResponse.builder()
   *    .setUserToken(String | null) // nullable {@link LogInResponse#getUserToken() userToken}
   *    .build();
   * </pre>
   * @return A new ImmutableLogInResponse builder
   */
  public static LogInResponseBuilder builder() {
    return new LogInResponseBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableLogInResponse ImmutableLogInResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class LogInResponseBuilder {
    /**
     * The only field is optional, so there are no required-field bits and build() never throws.
     */
    private String userToken;

    private LogInResponseBuilder() {
    }

    /**
     * Initializes the value for the {@link LogInResponse#getUserToken() userToken} attribute.
     * @param userToken The value for userToken (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final LogInResponseBuilder setUserToken(String userToken) {
      // Null is accepted here and replaces any token set earlier.
      this.userToken = userToken;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLogInResponse ImmutableLogInResponse}.
     * @return An immutable instance of LogInResponse
     */
    public ImmutableLogInResponse build() {
      // A builder with no token set yields a response whose token is null.
      return new ImmutableLogInResponse(userToken);
    }
  }

  private static int hashOf(Object value) {
    return value != null
        ? value.hashCode()
        : 0;
  }

  private static boolean equalObjects(Object a, Object b) {
    // True when both are null or the same reference; otherwise a.equals(b) decides.
    return (a == b)
        || (a != null && a.equals(b));
  }
}
