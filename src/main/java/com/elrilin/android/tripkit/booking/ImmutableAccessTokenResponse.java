package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersAccessTokenResponse.class)
public final class ImmutableAccessTokenResponse implements AccessTokenResponse {
  private final String accessToken;
  private final String tokenType;
  private final long expiresIn;
  private final String refreshToken;

  /**
   * Reached only through Builder.build(), which guarantees the required fields are set and the
   * strings are non-null.
   */
  private ImmutableAccessTokenResponse(String accessToken, String tokenType, long expiresIn, String refreshToken) {
    this.accessToken = accessToken;
    this.tokenType = tokenType;
    this.expiresIn = expiresIn;
    this.refreshToken = refreshToken;
  }

  /**
   * @return The value of the {@code accessToken} attribute
   */
  @Override
  public String accessToken() {
    return accessToken;
  }

  /**
   * @return The value of the {@code tokenType} attribute
   */
  @Override
  public String tokenType() {
    return tokenType;
  }

  /**
   * @return The value of the {@code expiresIn} attribute
   */
  @Override
  public long expiresIn() {
    return expiresIn;
  }

  /**
   * @return The value of the {@code refreshToken} attribute
   */
  @Override
  public String refreshToken() {
    return refreshToken;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAccessTokenResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAccessTokenResponse
        && equalTo((ImmutableAccessTokenResponse) another);
  }

  private boolean equalTo(ImmutableAccessTokenResponse another) {
    // Calling equals directly on accessToken and tokenType is valid because the builder rejects
    // null for both. refreshToken is nullable, so it goes through equalsNullable.
    return accessToken.equals(another.accessToken)
        && tokenType.equals(another.tokenType)
        && expiresIn == another.expiresIn
        && equalsNullable(refreshToken, another.refreshToken);
  }

  /**
   * Computes a hash code from attributes: {@code accessToken}, {@code tokenType}, {@code expiresIn}, {@code refreshToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + field hash, with int overflow wrapping. For example, the
    // first step gives 5381 * 33 + accessToken.hashCode() = 177573 + that hash.
    int h = 5381;
    h += (h << 5) + accessToken.hashCode();
    h += (h << 5) + tokenType.hashCode();
    // Folds the 64-bit long into an int by XOR of its upper and lower halves, the same as
    // Long.hashCode.
    h += (h << 5) + (int) (expiresIn ^ (expiresIn >>> 32));
    h += (h << 5) + nullableHashCode(refreshToken);
    return h;
  }

  /**
   * Prints the immutable value {@code AccessTokenResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "AccessTokenResponse{"
        + "accessToken=" + accessToken
        + ", tokenType=" + tokenType
        + ", expiresIn=" + expiresIn
        + ", refreshToken=" + refreshToken
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableAccessTokenResponse ImmutableAccessTokenResponse}.
   * <pre>
   * ImmutableAccessTokenResponse.builder()
   *    .accessToken(String) // required {@link AccessTokenResponse#accessToken() accessToken}
   *    .tokenType(String) // required {@link AccessTokenResponse#tokenType() tokenType}
   *    .expiresIn(long) // required {@link AccessTokenResponse#expiresIn() expiresIn}
   *    .refreshToken(String | null) // nullable {@link AccessTokenResponse#refreshToken() refreshToken}
   *    .build();
   * </pre>
   * @return A new ImmutableAccessTokenResponse builder
   */
  public static ImmutableAccessTokenResponse.Builder builder() {
    return new ImmutableAccessTokenResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccessTokenResponse ImmutableAccessTokenResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCESS_TOKEN = 0x1L;
    private static final long INIT_BIT_TOKEN_TYPE = 0x2L;
    private static final long INIT_BIT_EXPIRES_IN = 0x4L;
    /**
     * Starts with all three required bits set (0x7), and each required setter clears its bit. If
     * only accessToken is set, initBits is 0x6.
     */
    private long initBits = 0x7L;

    private String accessToken;
    private String tokenType;
    private long expiresIn;
    private String refreshToken;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AccessTokenResponse#accessToken() accessToken} attribute.
     * @param accessToken The value for accessToken 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder accessToken(String accessToken) {
      // Throws NullPointerException named "accessToken" at set time instead of failing later in
      // equals or hashCode.
      this.accessToken = requireNonNull(accessToken, "accessToken");
      initBits &= ~INIT_BIT_ACCESS_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessTokenResponse#tokenType() tokenType} attribute.
     * @param tokenType The value for tokenType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder tokenType(String tokenType) {
      this.tokenType = requireNonNull(tokenType, "tokenType");
      initBits &= ~INIT_BIT_TOKEN_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessTokenResponse#expiresIn() expiresIn} attribute.
     * @param expiresIn The value for expiresIn 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expiresIn(long expiresIn) {
      this.expiresIn = expiresIn;
      initBits &= ~INIT_BIT_EXPIRES_IN;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessTokenResponse#refreshToken() refreshToken} attribute.
     * @param refreshToken The value for refreshToken (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder refreshToken(String refreshToken) {
      // refreshToken has no init bit, so leaving it unset is allowed and yields null.
      this.refreshToken = refreshToken;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccessTokenResponse ImmutableAccessTokenResponse}.
     * @return An immutable instance of AccessTokenResponse
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccessTokenResponse build() {
      // Any bit still set means a required attribute was never given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccessTokenResponse(accessToken, tokenType, expiresIn, refreshToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Builds the list in a fixed order. With initBits 0x6 the message ends with [tokenType,
      // expiresIn].
      if ((initBits & INIT_BIT_ACCESS_TOKEN) != 0) attributes.add("accessToken");
      if ((initBits & INIT_BIT_TOKEN_TYPE) != 0) attributes.add("tokenType");
      if ((initBits & INIT_BIT_EXPIRES_IN) != 0) attributes.add("expiresIn");
      return "Cannot build AccessTokenResponse, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  private static int nullableHashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equalsNullable(Object a, Object b) {
    return (a == b) || ((a != null) && a.equals(b));
  }
}
