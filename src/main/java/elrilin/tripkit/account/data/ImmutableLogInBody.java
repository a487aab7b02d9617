package elrilin.tripkit.account.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link LogInBody}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLogInBody.builder()}.
 */
@SuppressWarnings({"all"})
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLogInBody.class)
final class ImmutableLogInBody extends LogInBody {
  // Both fields are non-null in every instance. The constructor is private and only the builder
  // calls it, and the builder rejects null.
  private final String password;
  private final String username;

  private ImmutableLogInBody(String password, String username) {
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
   * This instance is equal to all instances of {@code ImmutableLogInBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLogInBody
        && equalTo((ImmutableLogInBody) another);
  }

  private boolean equalTo(ImmutableLogInBody another) {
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
   * Prints the immutable value {@code LogInBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LogInBody{"
        + "password=" + password
        + ", username=" + username
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLogInBody ImmutableLogInBody}.
   * <pre>
   * ImmutableLogInBody.builder()
   *    .setPassword(String) // required {@link LogInBody#getPassword() password}
   *    .setUsername(String) // required {@link LogInBody#getUsername() username}
   *    .build();
   * </pre>
   * @return A new ImmutableLogInBody builder
   */
  public static LogInBodyBuilder builder() {
    return new LogInBodyBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableLogInBody ImmutableLogInBody}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class LogInBodyBuilder {
    private static final long INIT_BIT_PASSWORD = 0x1L;
    private static final long INIT_BIT_USERNAME = 0x2L;
    /**
     * There is one bit per required field, and a set bit means that field is still missing. Both
     * start missing, so initBits starts at 0x3.
     */
    private long initBits = 0x3L;

    private String password;
    private String username;

    private LogInBodyBuilder() {
    }

    /**
     * Initializes the value for the {@link LogInBody#getPassword() password} attribute.
     * @param password The value for password 
     * @return {@code this} builder for use in a chained invocation
     */
    public final LogInBodyBuilder setPassword(String password) {
      // Null is rejected here with a NullPointerException naming the field, before the bit is
      // cleared.
      this.password = requireNonNull(password, "password");
      // Clearing an already cleared bit changes nothing, so setting a field twice keeps the last
      // value without error.
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link LogInBody#getUsername() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    public final LogInBodyBuilder setUsername(String username) {
      this.username = requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLogInBody ImmutableLogInBody}.
     * @return An immutable instance of LogInBody
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLogInBody build() {
      // For example, calling only setPassword leaves initBits at 0x2, so the message lists
      // [username].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLogInBody(password, username);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      return "Cannot build LogInBody, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
