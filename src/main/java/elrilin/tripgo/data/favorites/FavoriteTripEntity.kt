/*
 * One favoriteTrips row keyed by uuid; the trip's waypoints are stored in a separate table.
 */
package elrilin.tripgo.data.favorites

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favoriteTrips")
data class FavoriteTripEntity(
    @PrimaryKey val uuid: String,
    val fromAddress: String?,
    val toAddress: String?,
    val order: Int,
    val tripGroupId: String?
)
