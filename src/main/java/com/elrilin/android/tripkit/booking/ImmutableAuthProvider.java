package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(GsonAdaptersAuthProvider.class)
public final class ImmutableAuthProvider implements AuthProvider {
  private final String modeIdentifier;
  private final String provider;
  private final String action;
  private final String url;
  private final String actionTitle;
  private final String status;
  private final CompanyInfo companyInfo;

  /**
   * Stores the values as given, with no null checks or copying. companyInfo is kept by reference,
   * so its immutability depends on the CompanyInfo implementation.
   */
  private ImmutableAuthProvider(
      String modeIdentifier,
      String provider,
      String action,
      String url,
      String actionTitle,
      String status,
      CompanyInfo companyInfo) {
    this.modeIdentifier = modeIdentifier;
    this.provider = provider;
    this.action = action;
    this.url = url;
    this.actionTitle = actionTitle;
    this.status = status;
    this.companyInfo = companyInfo;
  }

  /**
   * @return The value of the {@code modeIdentifier} attribute
   */
  @Override
  public String modeIdentifier() {
    return modeIdentifier;
  }

  /**
   * @return The value of the {@code provider} attribute
   */
  @Override
  public String provider() {
    return provider;
  }

  /**
   * @return The value of the {@code action} attribute
   */
  @Override
  public String action() {
    return this.action;
  }

  /**
   * @return The value of the {@code url} attribute
   */
  @Override
  public String url() {
    return this.url;
  }

  /**
   * @return The value of the {@code actionTitle} attribute
   */
  @Override
  public String actionTitle() {
    return actionTitle;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public String status() {
    return status;
  }

  /**
   * @return The value of the {@code companyInfo} attribute
   */
  @Override
  public CompanyInfo companyInfo() {
    return companyInfo;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAuthProvider} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAuthProvider
        && equalTo((ImmutableAuthProvider) another);
  }

  private boolean equalTo(ImmutableAuthProvider another) {
    // Every attribute goes through equalsNullable, so two null values count as equal. companyInfo
    // is compared with its own equals.
    return equalsNullable(modeIdentifier, another.modeIdentifier)
        && equalsNullable(provider, another.provider)
        && equalsNullable(action, another.action)
        && equalsNullable(url, another.url)
        && equalsNullable(actionTitle, another.actionTitle)
        && equalsNullable(status, another.status)
        && equalsNullable(companyInfo, another.companyInfo);
  }

  /**
   * Computes a hash code from attributes: {@code modeIdentifier}, {@code provider}, {@code action}, {@code url}, {@code actionTitle}, {@code status}, {@code companyInfo}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Uses the same h = h * 33 + hash scheme as the other value types, with null hashing to 0.
    // With every attribute null, h is 5381 multiplied by 33 seven times, wrapped to int. The order
    // of the steps fixes the result, so reordering changes hash values.
    int h = 5381;
    h += (h << 5) + nullableHashCode(modeIdentifier);
    h += (h << 5) + nullableHashCode(provider);
    h += (h << 5) + nullableHashCode(action);
    h += (h << 5) + nullableHashCode(url);
    h += (h << 5) + nullableHashCode(actionTitle);
    h += (h << 5) + nullableHashCode(status);
    h += (h << 5) + nullableHashCode(companyInfo);
    return h;
  }

  /**
   * Prints the immutable value {@code AuthProvider} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes print as the text "null", so a null value and the string "null" look the
    // same here.
    return "AuthProvider{"
        + "modeIdentifier=" + modeIdentifier
        + ", provider=" + provider
        + ", action=" + action
        + ", url=" + url
        + ", actionTitle=" + actionTitle
        + ", status=" + status
        + ", companyInfo=" + companyInfo
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableAuthProvider ImmutableAuthProvider}.
   * <pre>
   * ImmutableAuthProvider.builder()
   *    .modeIdentifier(String | null) // nullable {@link AuthProvider#modeIdentifier() modeIdentifier}
   *    .provider(String | null) // nullable {@link AuthProvider#provider() provider}
   *    .action(String | null) // nullable {@link AuthProvider#action() action}
   *    .url(String | null) // nullable {@link AuthProvider#url() url}
   *    .actionTitle(String | null) // nullable {@link AuthProvider#actionTitle() actionTitle}
   *    .status(String | null) // nullable {@link AuthProvider#status() status}
   *    .companyInfo(com.elrilin.android.tripkit.booking.CompanyInfo | null) // nullable {@link AuthProvider#companyInfo() companyInfo}
   *    .build();
   * </pre>
   * @return A new ImmutableAuthProvider builder
   */
  public static ImmutableAuthProvider.Builder builder() {
    return new ImmutableAuthProvider.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAuthProvider ImmutableAuthProvider}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private String modeIdentifier;
    private String provider;
    private String action;
    private String url;
    private String actionTitle;
    private String status;
    private CompanyInfo companyInfo;

    /**
     * All fields start as null, so a builder with nothing set builds an instance equal to any
     * other empty one.
     */
    private Builder() {
    }

    /**
     * Initializes the value for the {@link AuthProvider#modeIdentifier() modeIdentifier} attribute.
     * @param modeIdentifier The value for modeIdentifier (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder modeIdentifier(String modeIdentifier) {
      this.modeIdentifier = modeIdentifier;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthProvider#provider() provider} attribute.
     * @param provider The value for provider (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder provider(String provider) {
      this.provider = provider;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthProvider#action() action} attribute.
     * @param action The value for action (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder action(String action) {
      this.action = action;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthProvider#url() url} attribute.
     * @param url The value for url (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthProvider#actionTitle() actionTitle} attribute.
     * @param actionTitle The value for actionTitle (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder actionTitle(String actionTitle) {
      this.actionTitle = actionTitle;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthProvider#status() status} attribute.
     * @param status The value for status (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder status(String status) {
      this.status = status;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthProvider#companyInfo() companyInfo} attribute.
     * @param companyInfo The value for companyInfo (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder companyInfo(CompanyInfo companyInfo) {
      this.companyInfo = companyInfo;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAuthProvider ImmutableAuthProvider}.
     * @return An immutable instance of AuthProvider
     */
    public ImmutableAuthProvider build() {
      // Builds immediately from the current builder state. Later builder calls do not affect
      // instances already built.
      return new ImmutableAuthProvider(modeIdentifier, provider, action, url, actionTitle, status, companyInfo);
    }
  }

  /**
   * A null object hashes to 0, matching java.util.Objects.hashCode.
   */
  private static int nullableHashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equalsNullable(Object a, Object b) {
    // Checks identity first, so two nulls, or the same reference, are equal without calling
    // equals.
    return (a == b) || ((a != null) && a.equals(b));
  }
}
