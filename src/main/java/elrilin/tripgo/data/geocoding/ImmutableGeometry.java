/*
 * Wraps a single Location built through the nested Builder. Nothing is validated, so a build with
 * no location gives null from getLocation.
 */
package elrilin.tripgo.data.geocoding;

/**
 * Immutable implementation of {@link Geometry}, built by GsonAdaptersGeometry.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersGeometry.class)
final class ImmutableGeometry implements Geometry {
  private final Location location;

  private ImmutableGeometry(Location location) {
    this.location = location;
  }

  @Override
  public Location getLocation() {
    // Returned as held, without copying.
    return location;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Location location;

    private Builder() {
    }

    public final Builder location(Location location) {
      // Calling location again replaces the earlier value.
      this.location = location;
      return this;
    }

    public ImmutableGeometry build() {
      return new ImmutableGeometry(location);
    }
  }
}
