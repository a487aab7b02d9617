package com.elrilin.android.tripkit.booking;

import com.google.gson.annotations.JsonAdapter;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersQuickBooking.class)
public final class ImmutableQuickBooking extends QuickBooking {
  /**
   * Created by the field initializer before the constructor body runs. It is transient so it is
   * never serialized, and volatile so accessors see it cleared once construction ends.
   */
  private transient volatile ImmutableQuickBooking.LazyAttributes lazyAttributes = new LazyAttributes();
  private final String bookingURL;
  private final String tripUpdateURL;
  private final String imageURL;
  private final String title;
  private final String subtitle;
  private final String bookingTitle;
  private final String priceString;
  private final float price;
  private final float priceInUSD;
  private final float eta;

  /**
   * String attributes are copied as given, and nulls are allowed.
   */
  private ImmutableQuickBooking(ImmutableQuickBooking.Builder builder) {
    this.bookingURL = builder.bookingURL;
    this.tripUpdateURL = builder.tripUpdateURL;
    this.imageURL = builder.imageURL;
    this.title = builder.title;
    this.subtitle = builder.subtitle;
    this.bookingTitle = builder.bookingTitle;
    this.priceString = builder.priceString;
    // Builder-set values go into lazyAttributes first, so that superclass defaults computed next
    // can read them through the accessors.
    if (builder.isPriceSet()) {
      lazyAttributes.setPrice(builder.price);
    }
    if (builder.isPriceInUSDSet()) {
      lazyAttributes.setPriceInUSD(builder.priceInUSD);
    }
    if (builder.isEtaSet()) {
      lazyAttributes.setEta(builder.eta);
    }
    // Unset attributes are resolved here by calling QuickBooking's default implementation, in the
    // order price, priceInUSD, eta.
    this.price = lazyAttributes.getPrice();
    this.priceInUSD = lazyAttributes.getPriceInUSD();
    this.eta = lazyAttributes.getEta();
    // After this, the accessors return the final fields. Until then, they read the partly built
    // state.
    this.lazyAttributes = null;
  }

  /**
   * @return The value of the {@code bookingURL} attribute
   */
  @Override
  public String bookingURL() {
    return bookingURL;
  }

  /**
   * @return The value of the {@code tripUpdateURL} attribute
   */
  @Override
  public String tripUpdateURL() {
    return tripUpdateURL;
  }

  /**
   * @return The value of the {@code imageURL} attribute
   */
  @Override
  public String imageURL() {
    return imageURL;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code subtitle} attribute
   */
  @Override
  public String subtitle() {
    return subtitle;
  }

  /**
   * @return The value of the {@code bookingTitle} attribute
   */
  @Override
  public String bookingTitle() {
    return bookingTitle;
  }

  /**
   * @return The value of the {@code priceString} attribute
   */
  @Override
  public String priceString() {
    return priceString;
  }

  /**
   * @return The value of the {@code price} attribute
   */
  @Override
  public float price() {
    // lazyAttributes is non-null only while the constructor runs, for example when a default in
    // QuickBooking calls another accessor.
    ImmutableQuickBooking.LazyAttributes lazy = this.lazyAttributes;
    return lazy != null ? lazy.getPrice() : this.price;
  }

  /**
   * @return The value of the {@code priceInUSD} attribute
   */
  @Override
  public float priceInUSD() {
    ImmutableQuickBooking.LazyAttributes lazy = this.lazyAttributes;
    return lazy != null ? lazy.getPriceInUSD() : this.priceInUSD;
  }

  /**
   * @return The value of the {@code eta} attribute
   */
  @Override
  public float eta() {
    ImmutableQuickBooking.LazyAttributes lazy = this.lazyAttributes;
    return lazy != null ? lazy.getEta() : this.eta;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableQuickBooking} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableQuickBooking
        && equalTo((ImmutableQuickBooking) another);
  }

  private boolean equalTo(ImmutableQuickBooking another) {
    // Floats are compared through floatToIntBits, so NaN equals NaN but 0.0f and -0.0f are not
    // equal.
    return equalsNullable(bookingURL, another.bookingURL)
        && equalsNullable(tripUpdateURL, another.tripUpdateURL)
        && equalsNullable(imageURL, another.imageURL)
        && equalsNullable(title, another.title)
        && equalsNullable(subtitle, another.subtitle)
        && equalsNullable(bookingTitle, another.bookingTitle)
        && equalsNullable(priceString, another.priceString)
        && Float.floatToIntBits(price) == Float.floatToIntBits(another.price)
        && Float.floatToIntBits(priceInUSD) == Float.floatToIntBits(another.priceInUSD)
        && Float.floatToIntBits(eta) == Float.floatToIntBits(another.eta);
  }

  /**
   * Computes a hash code from attributes: {@code bookingURL}, {@code tripUpdateURL}, {@code imageURL}, {@code title}, {@code subtitle}, {@code bookingTitle}, {@code priceString}, {@code price}, {@code priceInUSD}, {@code eta}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computes h = h * 33 + hash over ten attributes in declaration order. The float bit patterns
    // stay consistent with the equality in equalTo.
    int h = 5381;
    h += (h << 5) + nullableHashCode(bookingURL);
    h += (h << 5) + nullableHashCode(tripUpdateURL);
    h += (h << 5) + nullableHashCode(imageURL);
    h += (h << 5) + nullableHashCode(title);
    h += (h << 5) + nullableHashCode(subtitle);
    h += (h << 5) + nullableHashCode(bookingTitle);
    h += (h << 5) + nullableHashCode(priceString);
    h += (h << 5) + Float.floatToIntBits(price);
    h += (h << 5) + Float.floatToIntBits(priceInUSD);
    h += (h << 5) + Float.floatToIntBits(eta);
    return h;
  }

  /**
   * Prints the immutable value {@code QuickBooking} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "QuickBooking{"
        + "bookingURL=" + bookingURL
        + ", tripUpdateURL=" + tripUpdateURL
        + ", imageURL=" + imageURL
        + ", title=" + title
        + ", subtitle=" + subtitle
        + ", bookingTitle=" + bookingTitle
        + ", priceString=" + priceString
        + ", price=" + price
        + ", priceInUSD=" + priceInUSD
        + ", eta=" + eta
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableQuickBooking ImmutableQuickBooking}.
   * <pre>
   * ImmutableQuickBooking.builder()
   *    .bookingURL(String | null) // nullable {@link QuickBooking#bookingURL() bookingURL}
   *    .tripUpdateURL(String | null) // nullable {@link QuickBooking#tripUpdateURL() tripUpdateURL}
   *    .imageURL(String | null) // nullable {@link QuickBooking#imageURL() imageURL}
   *    .title(String | null) // nullable {@link QuickBooking#title() title}
   *    .subtitle(String | null) // nullable {@link QuickBooking#subtitle() subtitle}
   *    .bookingTitle(String | null) // nullable {@link QuickBooking#bookingTitle() bookingTitle}
   *    .priceString(String | null) // nullable {@link QuickBooking#priceString() priceString}
   *    .price(float) // optional {@link QuickBooking#price() price}
   *    .priceInUSD(float) // optional {@link QuickBooking#priceInUSD() priceInUSD}
   *    .eta(float) // optional {@link QuickBooking#eta() eta}
   *    .build();
   * </pre>
   * @return A new ImmutableQuickBooking builder
   */
  public static ImmutableQuickBooking.Builder builder() {
    return new ImmutableQuickBooking.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableQuickBooking ImmutableQuickBooking}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * These bits record which optional numeric attributes were set. An unset one stays at the
     * float default in the builder, but build() uses QuickBooking's value instead.
     */
    private static final long INIT_BIT_PRICE = 0x1L;
    private static final long INIT_BIT_PRICE_IN_USD = 0x2L;
    private static final long INIT_BIT_ETA = 0x4L;
    private long initBits = 0x0L;

    private String bookingURL;
    private String tripUpdateURL;
    private String imageURL;
    private String title;
    private String subtitle;
    private String bookingTitle;
    private String priceString;
    private float price;
    private float priceInUSD;
    private float eta;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link QuickBooking#bookingURL() bookingURL} attribute.
     * @param bookingURL The value for bookingURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder bookingURL(String bookingURL) {
      this.bookingURL = bookingURL;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#tripUpdateURL() tripUpdateURL} attribute.
     * @param tripUpdateURL The value for tripUpdateURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder tripUpdateURL(String tripUpdateURL) {
      this.tripUpdateURL = tripUpdateURL;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#imageURL() imageURL} attribute.
     * @param imageURL The value for imageURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder imageURL(String imageURL) {
      this.imageURL = imageURL;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#title() title} attribute.
     * @param title The value for title (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#subtitle() subtitle} attribute.
     * @param subtitle The value for subtitle (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#bookingTitle() bookingTitle} attribute.
     * @param bookingTitle The value for bookingTitle (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder bookingTitle(String bookingTitle) {
      this.bookingTitle = bookingTitle;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#priceString() priceString} attribute.
     * @param priceString The value for priceString (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder priceString(String priceString) {
      this.priceString = priceString;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#price() price} attribute.
     * @param price The value for price 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder price(float price) {
      this.price = price;
      // Setting price to 0 still counts as set, so the superclass default is not used.
      initBits |= INIT_BIT_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#priceInUSD() priceInUSD} attribute.
     * @param priceInUSD The value for priceInUSD 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder priceInUSD(float priceInUSD) {
      this.priceInUSD = priceInUSD;
      initBits |= INIT_BIT_PRICE_IN_USD;
      return this;
    }

    /**
     * Initializes the value for the {@link QuickBooking#eta() eta} attribute.
     * @param eta The value for eta 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableQuickBooking.Builder eta(float eta) {
      this.eta = eta;
      initBits |= INIT_BIT_ETA;
      return this;
    }

    /**
     * Builds a new {@link ImmutableQuickBooking ImmutableQuickBooking}.
     * @return An immutable instance of QuickBooking
     */
    public ImmutableQuickBooking build() {
      // Any combination is valid. build() throws only if the default initializers form a cycle.
      return new ImmutableQuickBooking(this);
    }

    private boolean isPriceSet() {
      return (initBits & INIT_BIT_PRICE) != 0;
    }

    private boolean isPriceInUSDSet() {
      return (initBits & INIT_BIT_PRICE_IN_USD) != 0;
    }

    private boolean isEtaSet() {
      return (initBits & INIT_BIT_ETA) != 0;
    }
  }

  private static int nullableHashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equalsNullable(Object a, Object b) {
    return (a == b) || ((a != null) && a.equals(b));
  }

  /**
   * Holds default values taken from {@link QuickBooking} while the instance is being built.
   * A state of -1 marks an attribute whose initializer is currently running, 1 a resolved one.
   */
  private final class LazyAttributes {
    private float price;
    private float priceInUSD;
    private float eta;
    private byte priceState = 0;
    private byte priceInUSDState = 0;
    private byte etaState = 0;

    /**
     * State 0 means not resolved, -1 means the superclass default is running, and 1 means
     * resolved.
     */
    float getPrice() {
      // Re-entering while this default is still computing means the defaults depend on each other
      // in a cycle. For example, price() calls eta() and eta() calls price().
      if (priceState == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (priceState == 0) {
        priceState = -1;
        // Calls QuickBooking's implementation directly, bypassing this class's accessor, which
        // would route back into this object.
        this.price = ImmutableQuickBooking.super.price();
        priceState = 1;
      }
      return price;
    }

    /**
     * A value set through the builder marks the attribute resolved, so the superclass default is
     * never called for it.
     */
    void setPrice(float price) {
      this.price = price;
      priceState = 1;
    }

    float getPriceInUSD() {
      if (priceInUSDState == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (priceInUSDState == 0) {
        priceInUSDState = -1;
        this.priceInUSD = ImmutableQuickBooking.super.priceInUSD();
        priceInUSDState = 1;
      }
      return priceInUSD;
    }

    void setPriceInUSD(float priceInUSD) {
      this.priceInUSD = priceInUSD;
      priceInUSDState = 1;
    }

    float getEta() {
      if (etaState == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (etaState == 0) {
        etaState = -1;
        this.eta = ImmutableQuickBooking.super.eta();
        etaState = 1;
      }
      return eta;
    }

    void setEta(float eta) {
      this.eta = eta;
      etaState = 1;
    }

    /**
     * Lists every attribute still in state -1, which gives the attributes on the cycle path at the
     * time it is detected.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (priceState == -1) attributes.add("price");
      if (priceInUSDState == -1) attributes.add("priceInUSD");
      if (etaState == -1) attributes.add("eta");
      return "Cannot build QuickBooking, attribute initializers form cycle " + attributes;
    }
  }
}
