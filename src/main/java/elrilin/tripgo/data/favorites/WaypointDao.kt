/*
 * Reads a trip's waypoints sorted by their stored order and inserts waypoint rows.
 */
package elrilin.tripgo.data.favorites

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WaypointDao {
  @Query("SELECT * FROM waypoints WHERE tripId = :tripId ORDER BY `order`")
  fun getByTripId(tripId: String): List<WaypointEntity>

  /**
   * Conflicting rows are replaced.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(waypoint: WaypointEntity)
}
