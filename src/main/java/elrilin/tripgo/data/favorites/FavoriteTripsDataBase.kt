/*
 * Version 1 Room database with favorite trip and waypoint tables and a DAO for each.
 */
package elrilin.tripgo.data.favorites

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [(FavoriteTripEntity::class), (WaypointEntity::class)], version = 1)
abstract class FavoriteTripsDataBase : RoomDatabase() {
  abstract fun favoriteTripDao(): FavoriteTripDao
  abstract fun waypointDao(): WaypointDao

  companion object {
    /**
     * Takes the application context rather than the caller's, and builds a new instance on every
     * call.
     */
    fun buildDatabase(context: Context): FavoriteTripsDataBase = Room
        .databaseBuilder(context.applicationContext,
            FavoriteTripsDataBase::class.java, "favorite-trips.db")
        .build()
  }

}
