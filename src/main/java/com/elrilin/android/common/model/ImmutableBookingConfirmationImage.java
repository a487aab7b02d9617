package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(value = GsonAdaptersBookingConfirmationImage.class)
public final class ImmutableBookingConfirmationImage extends BookingConfirmationImage {
  private final String imageURL;
  private final String subtitle;
  private final String title;

  /**
   * Stores the values without checks, because every caller has already rejected a null subtitle or
   * title.
   */
  private ImmutableBookingConfirmationImage(
      String imageURL,
      String subtitle,
      String title) {
    this.imageURL = imageURL;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * @return The value of the {@code imageURL} attribute
   */
  @Override
  public String imageURL() {
    return imageURL;
  }

  /**
   * @return The value of the {@code subtitle} attribute
   */
  @Override
  public String subtitle() {
    return subtitle;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link BookingConfirmationImage#imageURL() imageURL} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageURL (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationImage withImageURL(String value) {
    // The helper treats two nulls as equal, so passing null when imageURL is already null returns
    // this.
    if (equals(this.imageURL, value)) return this;
    return new ImmutableBookingConfirmationImage(value, this.subtitle, this.title);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BookingConfirmationImage#subtitle() subtitle} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for subtitle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationImage withSubtitle(String value) {
    // Null is rejected before the comparison, which keeps subtitle non-null for equalTo and
    // hashCode.
    String newValue = requireNonNull(value, "subtitle");
    if (this.subtitle.equals(newValue)) return this;
    return new ImmutableBookingConfirmationImage(this.imageURL, newValue, this.title);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BookingConfirmationImage#title() title} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBookingConfirmationImage withTitle(String value) {
    String newValue = requireNonNull(value, "title");
    if (this.title.equals(newValue)) return this;
    return new ImmutableBookingConfirmationImage(this.imageURL, this.subtitle, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBookingConfirmationImage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only ImmutableBookingConfirmationImage instances can be equal here, not other
    // BookingConfirmationImage subclasses holding the same values.
    if (this == another) return true;
    return another instanceof ImmutableBookingConfirmationImage
        && equalTo((ImmutableBookingConfirmationImage) another);
  }

  private boolean equalTo(ImmutableBookingConfirmationImage another) {
    // imageURL uses the null-tolerant helper, while subtitle and title are compared directly
    // because they are never null. Keep these fields in step with hashCode.
    return equals(imageURL, another.imageURL)
        && subtitle.equals(another.subtitle)
        && title.equals(another.title);
  }

  /**
   * Computes a hash code from attributes: {@code imageURL}, {@code subtitle}, {@code title}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + fieldHash and wraps on int overflow. A null imageURL adds 0,
    // so h is 5381 * 33 = 177573 after the first step.
    int h = 5381;
    h += (h << 5) + hashCode(imageURL);
    h += (h << 5) + subtitle.hashCode();
    h += (h << 5) + title.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BookingConfirmationImage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "BookingConfirmationImage{"
        + "imageURL=" + imageURL
        + ", subtitle=" + subtitle
        + ", title=" + title
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link BookingConfirmationImage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BookingConfirmationImage instance
   */
  public static ImmutableBookingConfirmationImage copyOf(BookingConfirmationImage instance) {
    // An already immutable value is returned as the same instance. A null argument fails in
    // Builder.from with a NullPointerException whose message is instance.
    if (instance instanceof ImmutableBookingConfirmationImage) {
      return (ImmutableBookingConfirmationImage) instance;
    }
    return ImmutableBookingConfirmationImage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBookingConfirmationImage ImmutableBookingConfirmationImage}.
   * <pre>
   * ImmutableBookingConfirmationImage.builder()
   *    .imageURL(String | null) // nullable {@link BookingConfirmationImage#imageURL() imageURL}
   *    .subtitle(String) // required {@link BookingConfirmationImage#subtitle() subtitle}
   *    .title(String) // required {@link BookingConfirmationImage#title() title}
   *    .build();
   * </pre>
   * @return A new ImmutableBookingConfirmationImage builder
   */
  public static ImmutableBookingConfirmationImage.Builder builder() {
    return new ImmutableBookingConfirmationImage.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingConfirmationImage ImmutableBookingConfirmationImage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts as 0x3, and build succeeds only once
     * both subtitle(...) and title(...) have cleared their bits.
     */
    private static final long INIT_BIT_SUBTITLE = 0x1L;
    private static final long INIT_BIT_TITLE = 0x2L;
    private long initBits = 0x3L;

    private String imageURL;
    private String subtitle;
    private String title;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BookingConfirmationImage} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BookingConfirmationImage instance) {
      // A null imageURL from the source is skipped, so a value set earlier on this builder is
      // kept. subtitle and title are always overwritten and throw if null.
      requireNonNull(instance, "instance");
      String imageURLValue = instance.imageURL();
      if (imageURLValue != null) {
        imageURL(imageURLValue);
      }
      subtitle(instance.subtitle());
      title(instance.title());
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationImage#imageURL() imageURL} attribute.
     * @param imageURL The value for imageURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageURL(String imageURL) {
      this.imageURL = imageURL;
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationImage#subtitle() subtitle} attribute.
     * @param subtitle The value for subtitle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder subtitle(String subtitle) {
      this.subtitle = requireNonNull(subtitle, "subtitle");
      initBits &= ~INIT_BIT_SUBTITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link BookingConfirmationImage#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBookingConfirmationImage ImmutableBookingConfirmationImage}.
     * @return An immutable instance of BookingConfirmationImage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBookingConfirmationImage build() {
      // For example, after only subtitle(...) initBits is 0x3 & ~0x1 = 0x2, so the message lists
      // [title].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableBookingConfirmationImage(imageURL, subtitle, title);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SUBTITLE) != 0) attributes.add("subtitle");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      return "Cannot build BookingConfirmationImage, some of required attributes are not set " + attributes;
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

  /**
   * True when both are null or both are the same reference; otherwise the result comes from
   * a.equals(b).
   */
  private static boolean equals(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }
}
