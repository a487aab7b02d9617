package elrilin.tripgo.data.favorites

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FavoriteTripDao {
  /**
   * order is backquoted because it is an SQL keyword.
   */
  @Query("SELECT * FROM favoriteTrips ORDER BY `order`")
  fun getAll(): List<FavoriteTripEntity>

  // number of favorite trips with the given trip group id
  @Query("SELECT COUNT(*) FROM favoriteTrips WHERE tripGroupId = :tripGroupId")
  fun countByTripGroupId(tripGroupId: String): Int

  // whether a favorite trip with the given uuid exists
  @Query("SELECT EXISTS(SELECT 1 FROM favoriteTrips WHERE uuid = :tripId LIMIT 1)")
  fun existsByTripId(tripId: String): Boolean

  /**
   * REPLACE drops any row with the same uuid and inserts the new one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(favoriteTrip: FavoriteTripEntity)

  /**
   * Delete and update match rows by uuid only; a missing uuid changes nothing.
   */
  @Delete
  fun delete(favoriteTrip: FavoriteTripEntity)

  @Update
  fun update(favoriteTrip: FavoriteTripEntity)
}
