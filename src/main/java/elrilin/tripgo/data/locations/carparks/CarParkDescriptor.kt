/*
 * Room entity describing a car park, stored in its own table and keyed by the id property; only
 * type may stay null, while the other four text columns are lateinit.
 */
package elrilin.tripgo.data.locations.carparks

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
class CarParkDescriptor {

    @PrimaryKey
    @ColumnInfo(name = "key")
    lateinit var id: String

    @ColumnInfo(name = "name")
    lateinit var name: String

    @ColumnInfo(name = "address")
    lateinit var address: String

    @ColumnInfo(name = "phone")
    lateinit var phone: String

    @ColumnInfo(name = "website")
    lateinit var website: String

    @ColumnInfo(name = "type")
    var type: String? = null
}
