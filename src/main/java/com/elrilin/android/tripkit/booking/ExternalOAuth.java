/*
 * Carries a sign-in's product and tokens from Builder to BookingForm.withExternalOAuth, which
 * reads the package-private fields directly; the values are fixed once built.
 */
package com.elrilin.android.tripkit.booking;

/**
 * A sign-in made in a provider's own app: the product to book and the tokens the provider gave.
 */
public final class ExternalOAuth {
  final String product;
  final String accessToken;
  final String refreshToken;
  /**
   * Stays 0 if expiresIn is never set, and is then posted as "0"; unset strings stay null.
   */
  final long expiresIn;

  private ExternalOAuth(Builder builder) {
    this.product = builder.product;
    this.accessToken = builder.accessToken;
    this.refreshToken = builder.refreshToken;
    this.expiresIn = builder.expiresIn;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String product;
    private String accessToken;
    private String refreshToken;
    private long expiresIn;

    private Builder() {
    }

    public Builder product(String product) {
      this.product = product;
      return this;
    }

    public Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    public Builder refreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    public Builder expiresIn(long expiresIn) {
      this.expiresIn = expiresIn;
      return this;
    }

    /**
     * Takes the builder's values as they are; nothing is required.
     */
    public ExternalOAuth build() {
      return new ExternalOAuth(this);
    }
  }
}
