/*
 * Serves Gson a streaming TypeAdapter for the reverse-geocoding response. The adapter writes
 * results as a JSON array followed by status, and reads keys in any order into
 * ImmutableGoogleReverseGeocodingResponse's builder. Each result and the status go through the
 * adapters Gson holds for ReverseGeocodingResult and GeocodingStatus, which are fetched once when
 * the adapter is made.
 */
package elrilin.tripgo.data.geocoding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson factory for GoogleReverseGeocodingResponse and ImmutableGoogleReverseGeocodingResponse:
 * {"results": [..], "status": ".."}.
 */
public final class GsonAdaptersGoogleReverseGeocodingResponse implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The raw type must match exactly, so other subtypes of GoogleReverseGeocodingResponse are not
    // handled here.
    if (GoogleReverseGeocodingResponse.class == type.getRawType() || ImmutableGoogleReverseGeocodingResponse.class == type.getRawType()) {
      return (TypeAdapter<T>) new GoogleReverseGeocodingResponseAdapter(gson);
    }
    // Returning null tells Gson to ask its next factory.
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersGoogleReverseGeocodingResponse(GoogleReverseGeocodingResponse)";
  }

  private static class GoogleReverseGeocodingResponseAdapter extends TypeAdapter<GoogleReverseGeocodingResponse> {
    private final TypeAdapter<ReverseGeocodingResult> resultAdapter;
    private final TypeAdapter<GeocodingStatus> statusAdapter;

    /**
     * getAdapter resolves the delegates here, so any factories registered for those two types take
     * part in every read and write.
     */
    GoogleReverseGeocodingResponseAdapter(Gson gson) {
      this.resultAdapter = gson.getAdapter(ReverseGeocodingResult.class);
      this.statusAdapter = gson.getAdapter(GeocodingStatus.class);
    }

    @Override
    public void write(JsonWriter out, GoogleReverseGeocodingResponse value) throws IOException {
      // A null response is written as JSON null, which read turns back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("results").beginArray();
      for (ReverseGeocodingResult result : value.getResults()) {
        resultAdapter.write(out, result);
      }
      out.endArray();
      out.name("status");
      statusAdapter.write(out, value.getStatus());
      out.endObject();
    }

    @Override
    public GoogleReverseGeocodingResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableGoogleReverseGeocodingResponse.GoogleReverseGeocodingResponseBuilder builder = ImmutableGoogleReverseGeocodingResponse.builder();
      in.beginObject();
      // Keys may come in any order. Unknown keys are skipped whole, so extra fields from the
      // server do not break parsing.
      while (in.hasNext()) {
        String name = in.nextName();
        if ("results".equals(name)) {
          in.beginArray();
          while (in.hasNext()) {
            // Each array element is read through resultAdapter and added to the builder in array
            // order.
            builder.addResult(resultAdapter.read(in));
          }
          in.endArray();
        } else if ("status".equals(name)) {
          builder.setStatus(statusAdapter.read(in));
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return builder.build();
    }
  }
}
