/*
 * Room entity for a car park summary whose primary key spans all five columns, so two rows count
 * as distinct if any field differs, including the nullable spaces and description.
 */
package elrilin.tripgo.data.locations.carparks

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

@Entity(
        primaryKeys = arrayOf("name", "capacity", "spaces", "rating", "description")
)
class CarParkSummary {

    @ColumnInfo(name = "name")
    lateinit var name: String

    @ColumnInfo(name = "capacity")
    var capacity: Int = 0

    @ColumnInfo(name = "spaces")
    var spaces: Int? = null

    @ColumnInfo(name = "rating")
    var rating: Float = 0f

    @ColumnInfo(name = "description")
    var description: String? = null
}
