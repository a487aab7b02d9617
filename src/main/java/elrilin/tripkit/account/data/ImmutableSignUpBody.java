package elrilin.tripkit.account.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link SignUpBody}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSignUpBody.builder()}.
 */
@SuppressWarnings({"all"})
@com.google.gson.annotations.JsonAdapter(GsonAdaptersSignUpBody.class)
final class ImmutableSignUpBody extends SignUpBody {
  // Both fields are non-null in every instance. The constructor is private and only the builder
  // calls it, and the builder rejects null.
  private final String password;
  private final String username;

  private ImmutableSignUpBody(String password, String username) {
    this.password = password;
    this.username = username;
  }

  @Override
  public String getPassword() {
    return password;
  }

  @Override
  public String getUsername() {
    return username;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSignUpBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSignUpBody
        && equalTo((ImmutableSignUpBody) another);
  }

  private boolean equalTo(ImmutableSignUpBody another) {
    // Both fields are known to be non-null, so calling equals on them directly needs no null
    // guard.
    return password.equals(another.password)
        && username.equals(another.username);
  }

  /**
   * Computes a hash code from attributes: {@code password}, {@code username}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + field hash, wrapping on int overflow. After the first step h
    // is 177573 + password.hashCode().
    int h = 5381;
    h += (h << 5) + password.hashCode();
    h += (h << 5) + username.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SignUpBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "SignUpBody{"
        + "password=" + password
        + ", username=" + username
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableSignUpBody ImmutableSignUpBody}.
   * <pre>
   * ImmutableSignUpBody.builder()
   *    .setPassword(String) // required {@link SignUpBody#getPassword() password}
   *    .setUsername(String) // required {@link SignUpBody#getUsername() username}
   *    .build();
   * </pre>
   * @return A new ImmutableSignUpBody builder
   */
  public static SignUpBodyBuilder builder() {
    return new SignUpBodyBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableSignUpBody ImmutableSignUpBody}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class SignUpBodyBuilder {
    private static final long INIT_BIT_PASSWORD = 0x1L;
    private static final long INIT_BIT_USERNAME = 0x2L;
    /**
     * There is one bit per required field, and a set bit means that field is still missing. Both
     * start missing, so initBits starts at 0x3.
     */
    private long initBits = 0x3L;

    private String password;
    private String username;

    private SignUpBodyBuilder() {
    }

    /**
     * Initializes the value for the {@link SignUpBody#getPassword() password} attribute.
     * @param password The value for password 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SignUpBodyBuilder setPassword(String password) {
      // Null is rejected here with a NullPointerException naming the field, before the bit is
      // cleared.
      this.password = requireNonNull(password, "password");
      // Clearing an already cleared bit changes nothing, so setting a field twice keeps the last
      // value without error.
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link SignUpBody#getUsername() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SignUpBodyBuilder setUsername(String username) {
      this.username = requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSignUpBody ImmutableSignUpBody}.
     * @return An immutable instance of SignUpBody
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSignUpBody build() {
      // For example, calling only setUsername leaves initBits at 0x1, so the message lists
      // [password].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSignUpBody(password, username);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      return "Cannot build SignUpBody, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
