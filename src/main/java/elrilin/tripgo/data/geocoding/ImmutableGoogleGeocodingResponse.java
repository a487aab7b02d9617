/*
 * Built through the nested Builder. The builder collects results one at a time, rejects a null
 * element or a null status immediately, and checks at build time that status was set.
 */
package elrilin.tripgo.data.geocoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link GoogleGeocodingResponse}, built by
 * GsonAdaptersGoogleGeocodingResponse. Only status is required.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersGoogleGeocodingResponse.class)
public final class ImmutableGoogleGeocodingResponse implements GoogleGeocodingResponse {
  private final List<GoogleGeocodingResult> results;
  private final GeocodingStatus status;

  private ImmutableGoogleGeocodingResponse(List<GoogleGeocodingResult> results, GeocodingStatus status) {
    this.results = results;
    this.status = status;
  }

  @Override
  public List<GoogleGeocodingResult> getResults() {
    return results;
  }

  @Override
  public GeocodingStatus getStatus() {
    return status;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Results accumulate across addResults calls, and the builder keeps them after build.
     */
    private final List<GoogleGeocodingResult> results = new ArrayList<>();
    private GeocodingStatus status;

    private Builder() {
    }

    public final Builder addResults(GoogleGeocodingResult element) {
      if (element == null) throw new NullPointerException("results element");
      results.add(element);
      return this;
    }

    public final Builder status(GeocodingStatus status) {
      // Null is rejected here at once, not at build.
      if (status == null) throw new NullPointerException("status");
      this.status = status;
      return this;
    }

    public ImmutableGoogleGeocodingResponse build() {
      if (status == null) {
        throw new IllegalStateException("Cannot build GoogleGeocodingResponse, some of required attributes are not set [status]");
      }
      // The list is copied and then wrapped, so results added to the builder afterwards do not
      // reach this instance, and callers of getResults get UnsupportedOperationException on add or
      // remove. Building twice gives two separate snapshots.
      return new ImmutableGoogleGeocodingResponse(Collections.unmodifiableList(new ArrayList<>(results)), status);
    }
  }
}
