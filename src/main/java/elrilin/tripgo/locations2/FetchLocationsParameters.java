/*
 * Value type holding six double coordinates and a search term. Instances come only from the
 * builder that create() returns, and its build() refuses to run until all seven setters have been
 * called.
 */
package elrilin.tripgo.locations2;

public abstract class FetchLocationsParameters {

  public abstract double getNortheastLat();

  public abstract double getNortheastLon();

  public abstract double getSouthwestLat();

  public abstract double getSouthwestLon();

  public abstract double getNearbyLat();

  public abstract double getNearbyLon();

  public abstract String getTerm();

  public static Builder create() {
    // Each call returns a fresh builder, so separate callers never share partly set state.
    return new FetchLocationsParametersBuilder();
  }

  public interface Builder {
    Builder setNortheastLat(double northeastLat);

    Builder setNortheastLon(double northeastLon);

    Builder setSouthwestLat(double southwestLat);

    Builder setSouthwestLon(double southwestLon);

    Builder setNearbyLat(double nearbyLat);

    Builder setNearbyLon(double nearbyLon);

    Builder setTerm(String term);

    FetchLocationsParameters build();
  }

}
