/*
 * Room entity for a vehicle at a car park, keyed by id stored in the column key, with a required
 * name and fuel type.
 */
package elrilin.tripgo.data.locations.carparks

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

@Entity(
        primaryKeys = ["key"]
)
class CarParkVehicle {
    @ColumnInfo(name = "key")
    lateinit var id: String

    @ColumnInfo(name = "name")
    lateinit var name: String

    @ColumnInfo(name = "fuelType")
    lateinit var fuelType: String
}
