/*
 * Holds one geocoding result built through the nested Builder, with no required fields and no null
 * checks. Arrays are cloned by the builder's setters and again by the getters, so a built
 * instance's arrays stay private to it.
 */
package elrilin.tripgo.data.geocoding;

/**
 * Immutable implementation of {@link GoogleGeocodingResult}, built by
 * GsonAdaptersGoogleGeocodingResult.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersGoogleGeocodingResult.class)
final class ImmutableGoogleGeocodingResult implements GoogleGeocodingResult {
  private final AddressComponent[] addressComponents;
  private final String formattedAddress;
  private final String[] types;
  private final Geometry geometry;

  private ImmutableGoogleGeocodingResult(AddressComponent[] addressComponents, String formattedAddress, String[] types, Geometry geometry) {
    this.addressComponents = addressComponents;
    this.formattedAddress = formattedAddress;
    this.types = types;
    this.geometry = geometry;
  }

  @Override
  public AddressComponent[] getAddressComponents() {
    // The clone is shallow: the array is new, but its AddressComponent elements are shared.
    return addressComponents.clone();
  }

  @Override
  public String getFormattedAddress() {
    return formattedAddress;
  }

  @Override
  public String[] getTypes() {
    return types.clone();
  }

  @Override
  public Geometry getGeometry() {
    // Returned as held, and null if the builder never set it; formattedAddress behaves the same
    // way.
    return geometry;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The empty-array defaults let the array getters clone even when the setters were never
     * called.
     */
    private AddressComponent[] addressComponents = new AddressComponent[0];
    private String formattedAddress;
    private String[] types = new String[0];
    private Geometry geometry;

    private Builder() {
    }

    public final Builder addressComponents(AddressComponent... addressComponents) {
      // Each call replaces rather than appends: addressComponents(a) followed by
      // addressComponents(b) keeps only b.
      this.addressComponents = addressComponents.clone();
      return this;
    }

    public final Builder formattedAddress(String formattedAddress) {
      this.formattedAddress = formattedAddress;
      return this;
    }

    public final Builder types(String... types) {
      this.types = types.clone();
      return this;
    }

    public final Builder geometry(Geometry geometry) {
      this.geometry = geometry;
      return this;
    }

    public ImmutableGoogleGeocodingResult build() {
      return new ImmutableGoogleGeocodingResult(addressComponents, formattedAddress, types, geometry);
    }
  }
}
