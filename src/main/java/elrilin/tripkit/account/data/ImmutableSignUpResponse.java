/*
 * Holds the one token set through the builder. The builder can be filled in any order, and build
 * may be called more than once, each time giving a new instance.
 */
package elrilin.tripkit.account.data;

/**
 * The immutable SignUpResponse that GsonAdaptersSignUpResponse builds.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersSignUpResponse.class)
final class ImmutableSignUpResponse extends SignUpResponse {
  private final String userToken;

  private ImmutableSignUpResponse(String userToken) {
    this.userToken = userToken;
  }

  @Override
  public String getUserToken() {
    return userToken;
  }

  public static SignUpResponseBuilder builder() {
    return new SignUpResponseBuilder();
  }

  public static final class SignUpResponseBuilder {
    private String userToken;

    private SignUpResponseBuilder() {
    }

    public final SignUpResponseBuilder setUserToken(String userToken) {
      this.userToken = userToken;
      return this;
    }

    /**
     * Nothing is checked here, so a builder that was never given a token builds a response whose
     * token is null.
     */
    public ImmutableSignUpResponse build() {
      return new ImmutableSignUpResponse(userToken);
    }
  }
}
