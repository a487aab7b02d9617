/*
 * Immutable agenda entry with an id, start and end times, a location and a priority; Immutables
 * generates the implementation with a precomputed hash, and Gson uses the named adapter factory.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.immutables.value.Value;

@Value.Immutable(prehash = true)
@Value.Style(typeImmutable = "Immutable*", get = {"is*", "get*"})
@JsonAdapter(GsonAdaptersEventItem.class)
public abstract class EventItem implements AgendaItem {
  public abstract String getId();

  public abstract long getStartTime();
  public abstract long getEndTime();

  public abstract LocationDto getLocation();
  public abstract int getPriority();

  // This is a fixed discriminator that is not a stored attribute: it returns "event", and Gson
  // writes it under the JSON key "class".
  @SerializedName("class") public String getType() {
    return "event";
  }

  public static class Builder extends ImmutableEventItem.EventItemBuilder {

  }
}
