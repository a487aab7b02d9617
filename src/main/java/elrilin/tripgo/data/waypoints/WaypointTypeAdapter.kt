package elrilin.tripgo.data.waypoints

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import elrilin.tripgo.waypoint.Waypoint

/**
 * Serializes the waypoint data for the waypoints endpoint. Skips the mode if it's missing
 * and the time if it isn't positive.
 */
class WaypointTypeAdapter : TypeAdapter<Waypoint>() {

  override fun read(reader: JsonReader): Waypoint {
    // Only writing is needed; reading a Waypoint always throws.
    throw NotImplementedError()
  }

  override fun write(out: JsonWriter, value: Waypoint) {
    out.beginObject()
    out.name("lat")
    out.value(value.lat)
    out.name("lng")
    out.value(value.lng)
    value.mode?.let {
      out.name("mode")
      out.value(it)
    }
    // A time of zero or less is left out of the JSON, as is a null mode.
    if (value.time > 0L) {
      out.name("time")
      out.value(value.time)
    }
    out.endObject()
  }
}
