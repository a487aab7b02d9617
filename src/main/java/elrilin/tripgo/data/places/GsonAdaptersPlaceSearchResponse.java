/*
 * Gson factory for PlaceSearchResponse and ImmutablePlaceSearchResponse, which map to a JSON
 * object holding a "status" and a "results" list. The status is delegated to the GeocodingStatus
 * adapter and each result to the PlaceResult adapter, both obtained from Gson when this adapter is
 * created. On read, members go into an ImmutablePlaceSearchResponse builder and unknown ones are
 * skipped. On write, results are always emitted as an array.
 */
package elrilin.tripgo.data.places;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.util.List;

import elrilin.tripgo.data.geocoding.GeocodingStatus;

public final class GsonAdaptersPlaceSearchResponse implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    if (PlaceSearchResponseTypeAdapter.isPlaceSearchResponseType(type)) {
      return (TypeAdapter<T>) new PlaceSearchResponseTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersPlaceSearchResponse(PlaceSearchResponse)";
  }

  private static class PlaceSearchResponseTypeAdapter extends TypeAdapter<PlaceSearchResponse> {
    public final GeocodingStatus status = null;
    public final PlaceResult placeResult = null;
    private final TypeAdapter<GeocodingStatus> statusAdapter;
    private final TypeAdapter<PlaceResult> resultAdapter;

    PlaceSearchResponseTypeAdapter(Gson gson) {
      // Both nested adapters are resolved once at construction and shared by every read and write
      // through this instance.
      this.statusAdapter = gson.getAdapter(GeocodingStatus.class);
      this.resultAdapter = gson.getAdapter(PlaceResult.class);
    }

    static boolean isPlaceSearchResponseType(com.google.gson.reflect.TypeToken<?> type) {
      // Matching both types means fields declared as the interface or as the immutable class are
      // handled the same way.
      return PlaceSearchResponse.class == type.getRawType()
          || ImmutablePlaceSearchResponse.class == type.getRawType();
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, PlaceSearchResponse instance) throws IOException {
      writePlaceSearchResponse(out, instance);
    }

    @Override
    public PlaceSearchResponse read(com.google.gson.stream.JsonReader in) throws IOException {
      return readPlaceSearchResponse(in);
    }

    public void writePlaceSearchResponse(com.google.gson.stream.JsonWriter out, PlaceSearchResponse instance) throws IOException {
      // A null response becomes a JSON null instead of an object.
      if (instance == null) {
        out.nullValue();
      } else {
        writeFields(out, instance);
      }
    }

    public PlaceSearchResponse readPlaceSearchResponse(com.google.gson.stream.JsonReader in) throws IOException {
      return readPlaceSearchResponseFields(in);
    }

    /**
     * Status is written first and results second, regardless of the order in which they were read.
     */
    private void writeFields(com.google.gson.stream.JsonWriter out, PlaceSearchResponse instance) throws IOException {
      out.beginObject();
      out.name("status");
      statusAdapter.write(out, instance.getStatus());
      // The list is iterated directly, so getResults() must return a non-null list for writing to
      // succeed.
      List<PlaceResult> results = instance.getResults();
      out.name("results");
      out.beginArray();
      for (PlaceResult results_element : results) {
        resultAdapter.write(out, results_element);
      }
      out.endArray();
      out.endObject();
    }

    private PlaceSearchResponse readPlaceSearchResponseFields(com.google.gson.stream.JsonReader in) throws IOException {
      // A JSON null is consumed and returned as null, so no response is built.
      if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutablePlaceSearchResponse.PlaceSearchResponseBuilder builder = ImmutablePlaceSearchResponse.builder();
      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readField(com.google.gson.stream.JsonReader in, ImmutablePlaceSearchResponse.PlaceSearchResponseBuilder builder) throws IOException {
      String fieldName = in.nextName();
      // Dispatch is by first character followed by an exact comparison. Any other name reaches
      // skipValue below.
      switch (fieldName.charAt(0)) {
      case 'r':
        if ("results".equals(fieldName)) {
          readResults(in, builder);
          return;
        }
        break;
      case 's':
        if ("status".equals(fieldName)) {
          readStatus(in, builder);
          return;
        }
        break;
      }
      in.skipValue();
    }

    private void readStatus(com.google.gson.stream.JsonReader in, ImmutablePlaceSearchResponse.PlaceSearchResponseBuilder builder) throws IOException {
      // How a status string maps to GeocodingStatus depends entirely on the adapter that Gson
      // supplied for that type.
      builder.setStatus(statusAdapter.read(in));
    }

    // Accepts an array of results, null, or a single result object
    private void readResults(com.google.gson.stream.JsonReader in, ImmutablePlaceSearchResponse.PlaceSearchResponseBuilder builder) throws IOException {
      // Each element is appended through addResult in array order. For example, an array of three
      // objects adds three results in that order, and an empty array adds none.
      if (in.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {
          builder.addResult(resultAdapter.read(in));
        }
        in.endArray();
      } else if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
        // A null results member is consumed without adding anything.
        in.nextNull();
      } else {
        // A lone object is read as one PlaceResult, giving a one-element result list.
        builder.addResult(resultAdapter.read(in));
      }
    }
  }
}
