package elrilin.tripgo.data.locations.carparks

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

/**
 * Keyed by key alone; label and value may both stay null.
 */
@Entity(
        primaryKeys = arrayOf("key")
)
class CarParkAttribute {
    @ColumnInfo(name = "key")
    lateinit var key: String

    @ColumnInfo(name = "label")
    var label: String? = null

    @ColumnInfo(name = "value")
    var value: String? = null
}
