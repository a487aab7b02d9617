/*
 * Turns a location's zone id into a joda zone, turning the exception that forID throws for an
 * unknown id into null.
 */
package elrilin.tripkit.routing

import com.elrilin.android.common.model.Location
import org.joda.time.DateTimeZone

object TimeZoneLookup {

  /** The zone the location gives, or null for none or an id joda does not know. */
  @JvmStatic
  fun lookup(location: Location?): DateTimeZone? =
      location?.timeZone?.let { id -> runCatching { DateTimeZone.forID(id) }.getOrNull() }

  /**
   * The id of the zone that joda resolved, so it is null for an unknown id, unlike the raw field.
   */
  @JvmStatic
  fun timeZoneIdOf(location: Location?): String? = lookup(location)?.id
}
