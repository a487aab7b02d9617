/*
 * Binds the top-level forward-geocoding response to JSON through Gson. The factory serves
 * GoogleGeocodingResponse and ImmutableGoogleGeocodingResponse. Each adapter looks up the Gson
 * adapters for GoogleGeocodingResult and GeocodingStatus once, then delegates to them for every
 * result element and for the status. Reading passes each result to an
 * ImmutableGoogleGeocodingResponse builder through addResults, sets the status and ignores other
 * top-level keys. Writing emits results, then status.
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
import java.util.List;

public final class GsonAdaptersGoogleGeocodingResponse implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
    if (GoogleGeocodingResponseAdapter.matches(type)) {
      @SuppressWarnings("unchecked") // safe because method above checked T
      TypeAdapter<T> result = (TypeAdapter<T>) new GoogleGeocodingResponseAdapter(gson);
      return result;
    }

    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersGoogleGeocodingResponse(GoogleGeocodingResponse)";
  }

  private static class GoogleGeocodingResponseAdapter extends TypeAdapter<GoogleGeocodingResponse> {

    public final GoogleGeocodingResult result = null;
    private final TypeAdapter<GoogleGeocodingResult> resultAdapter;
    public final GeocodingStatus status = null;
    private final TypeAdapter<GeocodingStatus> statusAdapter;

    GoogleGeocodingResponseAdapter(Gson gson) {
      // Both adapters are resolved through Gson. For GoogleGeocodingResult this normally means the
      // factory named in that interface's @JsonAdapter annotation.
      this.resultAdapter = gson.getAdapter(GoogleGeocodingResult.class);
      this.statusAdapter = gson.getAdapter(GeocodingStatus.class);
    }

    static boolean matches(TypeToken<?> type) {
      return GoogleGeocodingResponse.class == type.getRawType()
          || ImmutableGoogleGeocodingResponse.class == type.getRawType();
    }

    public void writeResponse(JsonWriter out, GoogleGeocodingResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeObject(out, value);
      }
    }

    public GoogleGeocodingResponse readResponse(JsonReader in) throws IOException {
      GoogleGeocodingResponse value = readObject(in);
      return value;
    }



    private void writeObject(JsonWriter out, GoogleGeocodingResponse instance) throws IOException {
      out.beginObject();
      // getResults must return a non-null list, because it is iterated directly below.
      List<GoogleGeocodingResult> resultValue = instance.getResults();

      out.name("results");
      out.beginArray();
      for (GoogleGeocodingResult item : resultValue) {
        resultAdapter.write(out, item);
      }
      out.endArray();
      out.name("status");
      // The status is written by the GeocodingStatus adapter, so its JSON form is whatever that
      // adapter produces.
      statusAdapter.write(out, instance.getStatus());
      out.endObject();
    }

    private GoogleGeocodingResponse readObject(JsonReader in) throws IOException {
      JsonToken peeked = in.peek();
      // JSON null yields a null response and consumes the token.
      if (peeked == JsonToken.NULL) { in.nextNull(); return null; }



      ImmutableGoogleGeocodingResponse.Builder builder = ImmutableGoogleGeocodingResponse.builder();

      in.beginObject();
      while (in.hasNext()) {
        readField(in, builder);
      }
      in.endObject();

      GoogleGeocodingResponse instance = builder.build();


      return instance;
    }

    private void readField(JsonReader in, ImmutableGoogleGeocodingResponse.Builder builder) throws IOException {
      String name = in.nextName();

      // Keys are dispatched by first letter and then checked by exact match. For example,
      // "error_message" hits the default branch and is skipped, so extra top-level keys never
      // interrupt the parse.
      switch (name.charAt(0)) {
      case 'r':  {
        if ("results".equals(name)) {
          readResults(in, builder);
          return;
        }
        break;
      }
      case 's':  {
        if ("status".equals(name)) {
          readStatus(in, builder);
          return;
        }
        break;
      }
      default: break;
      }

      // Consuming the unmatched value keeps hasNext and nextName aligned on the next key.
      in.skipValue();

    }

    private void readResults(JsonReader in, ImmutableGoogleGeocodingResponse.Builder builder) throws IOException {

      // Three shapes are accepted for results. An array passes each element to the builder in
      // order, JSON null adds nothing, and a lone object is read as a single result.
      if (in.peek() == JsonToken.BEGIN_ARRAY) {
        in.beginArray();
        while (in.hasNext()) {

          GoogleGeocodingResult resultValue = resultAdapter.read(in);
          builder.addResults(resultValue);
        }
        in.endArray();
      } else if (in.peek() == JsonToken.NULL) {
        in.nextNull();
      } else {

        // A bare result object is handed to resultAdapter, just as an array element would be.
        GoogleGeocodingResult resultValue2 = resultAdapter.read(in);
        builder.addResults(resultValue2);
      }

    }

    private void readStatus(JsonReader in, ImmutableGoogleGeocodingResponse.Builder builder) throws IOException {

      // The status adapter parses the value, whose expected JSON form that adapter decides, and
      // the result is set on the builder.
      GeocodingStatus statusValue = statusAdapter.read(in);

      builder.status(statusValue);
    }


    /**
     * Gson's entry points, which delegate to the null-aware writeResponse and readResponse.
     */
    @Override
    public void write(JsonWriter out, GoogleGeocodingResponse value) throws IOException {
      writeResponse(out, value);
    }


    @Override
    public GoogleGeocodingResponse read(JsonReader in) throws IOException {
      return readResponse(in);
    }
  }

}
