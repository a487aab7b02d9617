package elrilin.tripkit.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link LocalCost}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableLocalCost.builder()}.
 */
@JsonAdapter(GsonAdaptersLocalCost.class)
public final class ImmutableLocalCost extends LocalCost {
  /**
   * minCost and maxCost may be null; accuracy and currency never are, since Builder rejects null
   * for both and build() requires them.
   */
  private final Float minCost;
  private final Float maxCost;
  private final float cost;
  private final LocalCostAccuracy accuracy;
  private final String currency;

  private ImmutableLocalCost(
      Float minCost,
      Float maxCost,
      float cost,
      LocalCostAccuracy accuracy,
      String currency) {
    this.minCost = minCost;
    this.maxCost = maxCost;
    this.cost = cost;
    this.accuracy = accuracy;
    this.currency = currency;
  }

  /**
   * @return The value of the {@code minCost} attribute
   */
  @Override
  public Float getMinCost() {
    return minCost;
  }

  /**
   * @return The value of the {@code maxCost} attribute
   */
  @Override
  public Float getMaxCost() {
    return maxCost;
  }

  /**
   * @return The value of the {@code cost} attribute
   */
  @Override
  public float getCost() {
    return cost;
  }

  /**
   * @return The value of the {@code accuracy} attribute
   */
  @Override
  public LocalCostAccuracy getAccuracy() {
    return accuracy;
  }

  /**
   * @return The value of the {@code currency} attribute
   */
  @Override
  public String getCurrency() {
    return currency;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLocalCost} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLocalCost
        && equalTo((ImmutableLocalCost) another);
  }

  private boolean equalTo(ImmutableLocalCost another) {
    // floatToIntBits makes NaN equal NaN and keeps 0.0f and -0.0f apart, matching hashCode.
    // accuracy and currency are compared directly because they cannot be null.
    return equal(minCost, another.minCost)
        && equal(maxCost, another.maxCost)
        && Float.floatToIntBits(cost) == Float.floatToIntBits(another.cost)
        && accuracy.equals(another.accuracy)
        && currency.equals(another.currency);
  }

  /**
   * Computes a hash code from attributes: {@code minCost}, {@code maxCost}, {@code cost}, {@code accuracy}, {@code currency}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step is h = h * 33 + attribute hash, with int overflow wrapping.
    int h = 5381;
    h += (h << 5) + hashCodeOf(minCost);
    h += (h << 5) + hashCodeOf(maxCost);
    h += (h << 5) + Float.floatToIntBits(cost);
    h += (h << 5) + accuracy.hashCode();
    h += (h << 5) + currency.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LocalCost} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LocalCost{minCost=" + minCost
        + ", maxCost=" + maxCost
        + ", cost=" + cost
        + ", accuracy=" + accuracy
        + ", currency=" + currency
        + "}";
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; the two must change together.
   */
  public static final Parcelable.ClassLoaderCreator<ImmutableLocalCost> CREATOR = new Parcelable.ClassLoaderCreator<ImmutableLocalCost>() {
    @Override
    public ImmutableLocalCost createFromParcel(Parcel in) {
      return fromParcel(in);
    }

    @Override
    public ImmutableLocalCost createFromParcel(Parcel in, ClassLoader loader) {
      return fromParcel(in, loader);
    }

    // Without a loader, the creator's own class loader resolves the boxed values.
    public ImmutableLocalCost fromParcel(Parcel in) {
      return fromParcel(in, getClass().getClassLoader());
    }

    // minCost and maxCost may come back null; a null accuracy or currency makes the builder throw
    // NullPointerException.
    public ImmutableLocalCost fromParcel(Parcel in, ClassLoader loader) {
      Builder builder = ImmutableLocalCost.builder();
      builder.setMinCost((Float) in.readValue(loader));
      builder.setMaxCost((Float) in.readValue(loader));
      builder.setCost(in.readFloat());
      builder.setAccuracy((LocalCostAccuracy) in.readValue(loader));
      builder.setCurrency(in.readString());
      return builder.build();
    }

    @Override
    public ImmutableLocalCost[] newArray(int size) {
      return createArray(size);
    }

    public ImmutableLocalCost[] createArray(int size) {
      return new ImmutableLocalCost[size];
    }
  };

  /**
   * No file descriptors are written, so no content flags are set.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order must match fromParcel: minCost, maxCost, cost, accuracy, currency. writeValue carries
   * nulls for the optional Floats.
   */
  @Override
  public void writeToParcel(Parcel parcel, int ignored) {
    parcel.writeValue(getMinCost());
    parcel.writeValue(getMaxCost());
    parcel.writeFloat(cost);
    parcel.writeValue(getAccuracy());
    parcel.writeString(currency);
  }

  /**
   * Creates a builder for {@link ImmutableLocalCost ImmutableLocalCost}.
   * <pre>
   * ImmutableLocalCost.builder()
   *    .setMinCost(Float | null) // nullable {@link LocalCost#getMinCost() minCost}
   *    .setMaxCost(Float | null) // nullable {@link LocalCost#getMaxCost() maxCost}
   *    .setCost(float) // required {@link LocalCost#getCost() cost}
   *    .setAccuracy(elrilin.tripkit.routing.LocalCostAccuracy) // required {@link LocalCost#getAccuracy() accuracy}
   *    .setCurrency(String) // required {@link LocalCost#getCurrency() currency}
   *    .build();
   * </pre>
   * @return A new ImmutableLocalCost builder
   */
  public static ImmutableLocalCost.Builder builder() {
    return new ImmutableLocalCost.Builder();
  }

  /**
   * Throws NullPointerException carrying the attribute name as its message.
   */
  private static <T> T requireNonNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException(name);
    }
    return value;
  }

  private static int hashCodeOf(Object value) {
    return value != null ? value.hashCode() : 0;
  }

  private static boolean equal(Object first, Object second) {
    return first == second || first != null && first.equals(second);
  }

  /**
   * Builds instances of type {@link ImmutableLocalCost ImmutableLocalCost}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; 0x7 starts with all three unset. minCost and maxCost need no
     * bit because null is allowed.
     */
    private static final long INIT_BIT_COST = 0x1L;
    private static final long INIT_BIT_ACCURACY = 0x2L;
    private static final long INIT_BIT_CURRENCY = 0x4L;
    private long initBits = 0x7L;

    private Float minCost;
    private Float maxCost;
    private float cost;
    private LocalCostAccuracy accuracy;
    private String currency;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link LocalCost#getMinCost() minCost} attribute.
     * @param minCost The value for minCost (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setMinCost(Float minCost) {
      this.minCost = minCost;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalCost#getMaxCost() maxCost} attribute.
     * @param maxCost The value for maxCost (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setMaxCost(Float maxCost) {
      this.maxCost = maxCost;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalCost#getCost() cost} attribute.
     * @param cost The value for cost 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setCost(float cost) {
      this.cost = cost;
      // Clearing the bit marks cost as set; calling the setter again keeps it cleared and
      // overwrites the value.
      initBits &= ~INIT_BIT_COST;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalCost#getAccuracy() accuracy} attribute.
     * @param accuracy The value for accuracy 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setAccuracy(LocalCostAccuracy accuracy) {
      // A null throws before the bit is cleared, so build() still reports accuracy as missing.
      this.accuracy = requireNonNull(accuracy, "accuracy");
      initBits &= ~INIT_BIT_ACCURACY;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalCost#getCurrency() currency} attribute.
     * @param currency The value for currency 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setCurrency(String currency) {
      this.currency = requireNonNull(currency, "currency");
      initBits &= ~INIT_BIT_CURRENCY;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLocalCost ImmutableLocalCost}.
     * @return An immutable instance of LocalCost
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLocalCost build() {
      // Example: after only setCost, initBits is 0x6 and the message lists [accuracy, currency].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLocalCost(minCost, maxCost, cost, accuracy, currency);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_COST) != 0) attributes.add("cost");
      if ((initBits & INIT_BIT_ACCURACY) != 0) attributes.add("accuracy");
      if ((initBits & INIT_BIT_CURRENCY) != 0) attributes.add("currency");
      return "Cannot build LocalCost, some of required attributes are not set " + attributes;
    }
  }
}
