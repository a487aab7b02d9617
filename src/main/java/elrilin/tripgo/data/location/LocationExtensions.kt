/*
 * Converts the common model Location to a Maps LatLng using its lat and lon.
 */
package elrilin.tripgo.data.location

import com.google.android.gms.maps.model.LatLng
import com.elrilin.android.common.model.Location

fun Location.toLatLng(): LatLng = LatLng(lat, lon)
