package elrilin.tripgo.data.locations.carparks

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

/**
 * Keyed by id alone; label and value may both stay null.
 */
@Entity(
        primaryKeys = arrayOf("key")
)
class CarParkAttribute {
    @ColumnInfo(name = "key")
    lateinit var id: String

    @ColumnInfo(name = "label")
    var label: String? = null

    @ColumnInfo(name = "value")
    var value: String? = null
}
