/*
 * Abstract agenda entry for a trip, serialized by GsonAdaptersTripItem and built through Builder.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonAdapter(GsonAdaptersTripItem.class)
public abstract class TripItem implements AgendaItem {

    public static Builder builder() { return new Builder(); }

    /**
     * Written to JSON under the key class; the immutable implementation falls back to this trip
     * default when setKlass was never called.
     */
    @SerializedName("class")
    public String klass() { return "trip"; }
    public abstract String id();
    public abstract long startTime();
    public abstract long endTime();
    public abstract LocationDto startLocation();
    public abstract LocationDto endLocation();
    public abstract List<String> modes();

    public static class Builder extends ImmutableTripItem.ImmutableTripItemBuilder { }

}
