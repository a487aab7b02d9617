/*
 * The tokens a sign-in returns: access and refresh tokens, their type and expiry.
 */
package com.elrilin.android.tripkit.booking;

public interface AccessTokenResponse {
  String accessToken();

  String tokenType();

  long expiresIn();

  String refreshToken();
}
