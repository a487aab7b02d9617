package elrilin.tripkit.routing;

import com.google.gson.annotations.JsonAdapter;

/**
 * Immutable implementation of {@link Provider}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableProvider.builder()}.
 */
@JsonAdapter(GsonAdaptersProvider.class)
public final class ImmutableProvider extends Provider {
  /**
   * name may be null; Provider has no required attribute.
   */
  private final String name;

  private ImmutableProvider(String name) {
    this.name = name;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProvider} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProvider
        && equalTo((ImmutableProvider) another);
  }

  /**
   * Two instances whose names are both null are equal.
   */
  private boolean equalTo(ImmutableProvider another) {
    return equal(name, another.name);
  }

  /**
   * Computes a hash code from attributes: {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same h * 33 + hash step as LocalCost; a null name gives 5381 * 33 = 177573.
    int h = 5381;
    h += (h << 5) + hashCodeOf(name);
    return h;
  }

  /**
   * Prints the immutable value {@code Provider} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Provider{name=" + name + "}";
  }

  /**
   * Creates a builder for {@link ImmutableProvider ImmutableProvider}.
   * <pre>
   * ImmutableProvider.builder()
   *    .setName(String | null) // nullable {@link Provider#getName() name}
   *    .build();
   * </pre>
   * @return A new ImmutableProvider builder
   */
  public static ImmutableProvider.Builder builder() {
    return new ImmutableProvider.Builder();
  }

  private static int hashCodeOf(Object value) {
    return value != null ? value.hashCode() : 0;
  }

  private static boolean equal(Object first, Object second) {
    return first == second || first != null && first.equals(second);
  }

  /**
   * Builds instances of type {@link ImmutableProvider ImmutableProvider}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private String name;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link Provider#getName() name} attribute.
     * @param name The value for name (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setName(String name) {
      this.name = name;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProvider ImmutableProvider}.
     * @return An immutable instance of Provider
     */
    public ImmutableProvider build() {
      // Never throws; an unset name builds a Provider whose name is null.
      return new ImmutableProvider(name);
    }
  }
}
