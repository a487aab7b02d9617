/*
 * Room row for one waypoint of a favourite trip.
 */
package elrilin.tripgo.data.favorites

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One waypoint of a favourite trip; order is its position in the trip, tripId the trip's uuid.
 */
@Entity(tableName = "waypoints")
data class WaypointEntity(
    val lat: Double,
    val lng: Double,
    val mode: String?,
    val modeTitle: String?,
    val order: Int,
    val tripId: String
) {
  /**
   * id is declared outside the constructor, so it is left out of equals, hashCode and copy. The 0
   * default lets Room assign a key on insert.
   */
  @PrimaryKey(autoGenerate = true)
  var id: Int = 0
}
