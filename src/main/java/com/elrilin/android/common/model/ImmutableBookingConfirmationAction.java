package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(value = GsonAdaptersBookingConfirmationAction.class)
public final class ImmutableBookingConfirmationAction extends BookingConfirmationAction {
  private final String internalURL;
  private final String externalURL;
  private final boolean isDestructive;
  private final String title;
  private final String type;

  /**
   * Stores the values without checks, because every caller has already rejected a null title or
   * type.
   */
  private ImmutableBookingConfirmationAction(
      String internalURL,
      String externalURL,
      boolean isDestructive,
      String title,
      String type) {
    this.internalURL = internalURL;
    this.externalURL = externalURL;
    this.isDestructive = isDestructive;
    this.title = title;
    this.type = type;
  }

  /**
   * @return The value of the {@code internalURL} attribute
   */
  @Override
  public String internalURL() {
    return internalURL;
  }

  /**
   * @return The value of the {@code externalURL} attribute
   */
  @Override
  public String externalURL() {
    return externalURL;
  }

  /**
   * @return The value of the {@code isDestructive} attribute
   */
  @Override
  public boolean isDestructive() {
    return isDestructive;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public String type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link BookingConfirmationAction#internalURL() internalURL} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for internalURL (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationAction withInternalURL(String value) {
    // The helper treats two nulls as equal, so passing null when internalURL is already null
    // returns this without allocating.
    if (equals(this.internalURL, value)) return this;
    return new ImmutableBookingConfirmationAction(value, this.externalURL, this.isDestructive, this.title, this.type);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link BookingConfirmationAction#externalURL() externalURL} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for externalURL (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationAction withExternalURL(String value) {
    if (equals(this.externalURL, value)) return this;
    return new ImmutableBookingConfirmationAction(this.internalURL, value, this.isDestructive, this.title, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BookingConfirmationAction#isDestructive() isDestructive} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isDestructive
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationAction withIsDestructive(boolean value) {
    if (this.isDestructive == value) return this;
    return new ImmutableBookingConfirmationAction(this.internalURL, this.externalURL, value, this.title, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BookingConfirmationAction#title() title} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationAction withTitle(String value) {
    // Null is rejected before the comparison. This keeps title non-null, which equalTo and
    // hashCode rely on when they call its methods directly.
    String newValue = requireNonNull(value, "title");
    if (this.title.equals(newValue)) return this;
    return new ImmutableBookingConfirmationAction(this.internalURL, this.externalURL, this.isDestructive, newValue, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BookingConfirmationAction#type() type} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationAction withType(String value) {
    String newValue = requireNonNull(value, "type");
    if (this.type.equals(newValue)) return this;
    return new ImmutableBookingConfirmationAction(this.internalURL, this.externalURL, this.isDestructive, this.title, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBookingConfirmationAction} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only ImmutableBookingConfirmationAction instances can be equal here. Another
    // BookingConfirmationAction subclass holding the same values is not equal.
    if (this == another) return true;
    return another instanceof ImmutableBookingConfirmationAction
        && equalTo((ImmutableBookingConfirmationAction) another);
  }

  private boolean equalTo(ImmutableBookingConfirmationAction another) {
    // The URLs go through the null-tolerant helper, while title and type are compared directly
    // because they are never null. Keep this set of fields in step with hashCode.
    return equals(internalURL, another.internalURL)
        && equals(externalURL, another.externalURL)
        && isDestructive == another.isDestructive
        && title.equals(another.title)
        && type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code internalURL}, {@code externalURL}, {@code isDestructive}, {@code title}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + fieldHash and wraps on int overflow. A null URL adds 0, and
    // the boolean adds 1231 or 1237 as Boolean.hashCode does. With both URLs null, h is 5381 * 33
    // = 177573 after the first step and 177573 * 33 = 5859909 after the second.
    int h = 5381;
    h += (h << 5) + hashCode(internalURL);
    h += (h << 5) + hashCode(externalURL);
    h += (h << 5) + (isDestructive ? 1231 : 1237);
    h += (h << 5) + title.hashCode();
    h += (h << 5) + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BookingConfirmationAction} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null URLs appear as the text null.
    return "BookingConfirmationAction{"
        + "internalURL=" + internalURL
        + ", externalURL=" + externalURL
        + ", isDestructive=" + isDestructive
        + ", title=" + title
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link BookingConfirmationAction} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BookingConfirmationAction instance
   */
  public static ImmutableBookingConfirmationAction copyOf(BookingConfirmationAction instance) {
    // An already immutable value is returned as the same instance. A null argument fails inside
    // Builder.from with a NullPointerException whose message is instance.
    if (instance instanceof ImmutableBookingConfirmationAction) {
      return (ImmutableBookingConfirmationAction) instance;
    }
    return ImmutableBookingConfirmationAction.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBookingConfirmationAction ImmutableBookingConfirmationAction}.
   * <pre>
   * ImmutableBookingConfirmationAction.builder()
   *    .internalURL(String | null) // nullable {@link BookingConfirmationAction#internalURL() internalURL}
   *    .externalURL(String | null) // nullable {@link BookingConfirmationAction#externalURL() externalURL}
   *    .isDestructive(boolean) // required {@link BookingConfirmationAction#isDestructive() isDestructive}
   *    .title(String) // required {@link BookingConfirmationAction#title() title}
   *    .type(String) // required {@link BookingConfirmationAction#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableBookingConfirmationAction builder
   */
  public static ImmutableBookingConfirmationAction.Builder builder() {
    return new ImmutableBookingConfirmationAction.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingConfirmationAction ImmutableBookingConfirmationAction}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts as 0x7 with all three bits set, and
     * each required setter clears its own bit.
     */
    private static final long INIT_BIT_IS_DESTRUCTIVE = 0x1L;
    private static final long INIT_BIT_TITLE = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private long initBits = 0x7L;

    private String internalURL;
    private String externalURL;
    private boolean isDestructive;
    private String title;
    private String type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BookingConfirmationAction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BookingConfirmationAction instance) {
      // Null URLs from the source are skipped, so a URL set earlier on this builder survives.
      // Required values are always overwritten, and a null title or type from the source throws.
      requireNonNull(instance, "instance");
      String internalURLValue = instance.internalURL();
      if (internalURLValue != null) {
        internalURL(internalURLValue);
      }
      String externalURLValue = instance.externalURL();
      if (externalURLValue != null) {
        externalURL(externalURLValue);
      }
      isDestructive(instance.isDestructive());
      title(instance.title());
      type(instance.type());
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationAction#internalURL() internalURL} attribute.
     * @param internalURL The value for internalURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder internalURL(String internalURL) {
      this.internalURL = internalURL;
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationAction#externalURL() externalURL} attribute.
     * @param externalURL The value for externalURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder externalURL(String externalURL) {
      this.externalURL = externalURL;
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationAction#isDestructive() isDestructive} attribute.
     * @param isDestructive The value for isDestructive 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isDestructive(boolean isDestructive) {
      this.isDestructive = isDestructive;
      initBits &= ~INIT_BIT_IS_DESTRUCTIVE;
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationAction#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationAction#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(String type) {
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBookingConfirmationAction ImmutableBookingConfirmationAction}.
     * @return An immutable instance of BookingConfirmationAction
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBookingConfirmationAction build() {
      // A nonzero value means some required setter was never called. For example, after only
      // title(...) initBits is 0x7 & ~0x2 = 0x5, so the message lists [isDestructive, type].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableBookingConfirmationAction(internalURL, externalURL, isDestructive, title, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_DESTRUCTIVE) != 0) attributes.add("isDestructive");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build BookingConfirmationAction, some of required attributes are not set " + attributes;
    }
  }

  /**
   * The attribute name becomes the exception message, so a failure names the field that was null.
   */
  private static <T> T requireNonNull(T obj, String name) {
    if (obj == null) throw new NullPointerException(name);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    // True when both are null or both are the same reference; otherwise the result comes from
    // a.equals(b).
    return (a == b) || (a != null && a.equals(b));
  }
}
