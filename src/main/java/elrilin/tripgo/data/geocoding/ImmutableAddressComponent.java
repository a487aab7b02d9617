/*
 * Holds one address component. Instances come only from the nested Builder, because the
 * constructor is private. Arrays are cloned on the way in and on the way out, so neither the
 * builder's caller nor a getter's caller can change a built instance's types.
 */
package elrilin.tripgo.data.geocoding;

/**
 * Immutable implementation of {@link AddressComponent}, built by GsonAdaptersAddressComponent.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersAddressComponent.class)
final class ImmutableAddressComponent implements AddressComponent {
  private final String longName;
  private final String shortName;
  private final String[] types;

  private ImmutableAddressComponent(String longName, String shortName, String[] types) {
    this.longName = longName;
    this.shortName = shortName;
    this.types = types;
  }

  @Override
  public String getLongName() {
    return longName;
  }

  @Override
  public String getShortName() {
    return shortName;
  }

  @Override
  public String[] getTypes() {
    return types.clone();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Names are stored unchecked, so either one is null if its setter was never called.
     */
    private String longName;
    private String shortName;
    /**
     * Defaults to an empty array, so getTypes still works when types was never set.
     */
    private String[] types = new String[0];

    private Builder() {
    }

    public final Builder longName(String longName) {
      this.longName = longName;
      return this;
    }

    public final Builder shortName(String shortName) {
      this.shortName = shortName;
      return this;
    }

    public final Builder types(String... types) {
      this.types = types.clone();
      return this;
    }

    public ImmutableAddressComponent build() {
      return new ImmutableAddressComponent(longName, shortName, types);
    }
  }
}
