/*
 * Room row for one car pod location, filled by CarPodMapper. The row id is the primary key, while
 * key is a separate column that the mapper copies from its key argument onto every pod of one
 * batch. The lateinit text fields must be set before Room reads them, or access throws. The
 * nullable fields carry optional operator and availability data.
 */
package elrilin.tripgo.data.locations.carpods

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.support.annotation.Nullable

@Entity
class CarPodEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var id : String

    @ColumnInfo(name = "key")
    lateinit var key : String

    @ColumnInfo(name = "name")
    lateinit var name : String

    @ColumnInfo(name = "localIcon")
    lateinit var localIcon : String

    @ColumnInfo(name = "operator")
    lateinit var operatorName : String

    @Nullable
    @ColumnInfo(name = "address")
    var address : String? = null

    /**
     * Coordinates default to 0.0, so an unset position reads as 0,0 rather than null.
     */
    @ColumnInfo(name = "lat")
    var latitude : Double = 0.toDouble()

    @ColumnInfo(name = "lng")
    var longitude : Double = 0.toDouble()

    @Nullable
    @ColumnInfo(name = "iconUrl")
    var remoteIcon : String? = null

    @Nullable
    @ColumnInfo(name = "phone")
    var phone : String? = null

    @Nullable
    @ColumnInfo(name = "website")
    var website : String? = null

    @Nullable
    @ColumnInfo(name = "chargingSpaces")
    var availableChargingSpaces : Int? = null

    @Nullable
    @ColumnInfo(name = "availableVehicles")
    var availableVehicles : Int? = null

    @Nullable
    @ColumnInfo(name = "totalSpaces")
    var totalSpaces : Int? = null

    @Nullable
    @ColumnInfo(name = "lastUpdate")
    var lastUpdate : Long? = null

    @Nullable
    @ColumnInfo(name = "inService")
    var inService : Boolean? = null

    @Nullable
    @ColumnInfo(name = "deepLink")
    var deepLink : String? = null

    @Nullable
    @ColumnInfo(name = "appUrl")
    var appUrlAndroid : String? = null
}
