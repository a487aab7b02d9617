/*
 * Computes the bounding box of a region's encoded polyline and renders it as the text of the
 * bounds query parameter.
 */
package elrilin.tripgo.data.geocoding

import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.elrilin.android.common.model.Region

open class RegionBoundsFormatter {

    // Formats the region's bounds as "southwest|northeast", each as "lat, lng".
    open fun formatBounds(region: Region): String {
        val polylines = PolyUtil.decode(region.encodedPolyline)
        var builder = LatLngBounds.builder()

        for (polyline in polylines) {
            builder = builder.include(polyline)
        }

        val bounds = builder.build()
        // For example, points (1.0, 2.0) and (3.0, 4.0) give "1.0, 2.0|3.0, 4.0".
        return "${bounds.southwest.latitude}, ${bounds.southwest.longitude}|" +
            "${bounds.northeast.latitude}, ${bounds.northeast.longitude}"
    }
}
