/*
 * Room entity for one named car park rate, with a description, a unit and a count that defaults to
 * zero.
 */
package elrilin.tripgo.data.locations.carparks

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

/**
 * The composite key lets one car park key hold many rates, one row for each rateName.
 */
@Entity(primaryKeys = arrayOf("key", "rateName"))
class CarParkRate {

    @ColumnInfo(name = "key")
    lateinit var id: String

    @ColumnInfo(name = "rateName")
    lateinit var rateName: String

    @ColumnInfo(name = "rateDescription")
    lateinit var rateDescription: String

    @ColumnInfo(name = "rateUnit")
    lateinit var rateUnit: String

    @ColumnInfo(name = "rateCount")
    var rateCount: Int = 0
}
