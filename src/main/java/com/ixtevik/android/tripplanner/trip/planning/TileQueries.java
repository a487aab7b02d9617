/*
 * Builds tile keys and the matching SQL selection for a map-area database query. When zoomed in,
 * getTiles covers the visible bounds with small grid keys; otherwise it uses the region name as a
 * single key. addRegionTile appends the region key if it is missing. withBoundsArgs and
 * buildWhereClause then produce an argument array and a WHERE clause with one placeholder per tile
 * followed by four bounds placeholders, so both must be given the same tile list.
 */
package com.ixtevik.android.tripplanner.trip.planning;

import android.util.Pair;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser;
import com.ixtevik.android.tripplanner.map.ZoomZoneType;
import com.google.android.gms.maps.model.LatLngBounds;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.util.StringHelper;
import elrilin.tripgo.location.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public final class TileQueries {

    public static Pair<List<String>, LatLngBounds> getTilesWithBounds(List<String> tiles, Region region, LatLngBounds
            latLngBounds) {
        return new Pair<>(addRegionTile(tiles, region), latLngBounds);
    }

    public static ArrayList<String> getTiles(Region region, GeoPoint geoCoordinate, float zoom, LatLngBounds latLngBounds) {
        // Only the INNER zoom zone uses the fine grid; every other zone falls back to the
        // region-wide key.
        if (ZoomZoneType.fromZoom(zoom) == ZoomZoneType.INNER) {
            return getTilesForBounds(geoCoordinate, latLngBounds);
        }
        return getRegionTiles(region);
    }

    public static ArrayList<String> getRegionTiles(Region region) {
        ArrayList<String> tiles = new ArrayList<>(1);
        tiles.add(region.getName());
        return tiles;
    }

    public static ArrayList<String> getTilesForBounds(GeoPoint geoCoordinate, LatLngBounds latLngBounds) {
        // The spans are the full height and width of the bounds, but they are centred on
        // geoCoordinate rather than on the centre of the bounds.
        return getTileKeys(geoCoordinate.getLatitude(), geoCoordinate.getLongitude(), latLngBounds.northeast.latitude - latLngBounds.southwest
                .latitude, latLngBounds.northeast.longitude - latLngBounds.southwest.longitude);
    }

    // Tiles are 1/75 degree cells keyed as "latitudeIndex#longitudeIndex".
    public static ArrayList<String> getTileKeys(double latitude, double longitude, double latitudeSpan, double longitudeSpan) {
        double halfLatitudeSpan = latitudeSpan / 2.0d;
        double halfLongitudeSpan = longitudeSpan / 2.0d;
        // The minimum keys subtract 1 after scaling so that the neighbouring cell below or to the
        // left is included. The (int) cast truncates toward zero, which rounds up for negative
        // coordinates. Example: latitude 10 with span 0.5 gives a minimum of (9.75*75)-1 = 730.25,
        // truncated to 730, and a maximum of 10.25*75 = 768.75, truncated to 768, which is 39
        // latitude keys.
        int minLongitudeKey = (int) (((longitude - halfLongitudeSpan) * 75.0d) - 1.0d);
        int maxLatitudeKey = (int) ((latitude + halfLatitudeSpan) * 75.0d);
        int maxLongitudeKey = (int) ((longitude + halfLongitudeSpan) * 75.0d);
        ArrayList<String> tiles = new ArrayList<>();
        // The number of keys is the product of the two index ranges, and each key later becomes
        // its own query placeholder.
        for (int latitudeKey = (int) (((latitude - halfLatitudeSpan) * 75.0d) - 1.0d); latitudeKey <= maxLatitudeKey; latitudeKey++) {
            for (int longitudeKey = minLongitudeKey; longitudeKey <= maxLongitudeKey; longitudeKey++) {
                tiles.add(latitudeKey + "#" + longitudeKey);
            }
        }
        return tiles;
    }

    public static ArrayList<String> addRegionTile(List<String> list, Region region) {
        if (list.contains(region.getName())) {
            // Both branches return a new list, so the caller's list is never modified.
            return new ArrayList<>(list);
        }
        ArrayList<String> tiles = new ArrayList<>(list);
        tiles.addAll(getRegionTiles(region));
        return tiles;
    }

    public static String[] withBoundsArgs(List<String> list, LatLngBounds latLngBounds) {
        // Orders the two longitudes so the range check holds even if they arrive swapped;
        // latitudes are used as given.
        double min = Math.min(latLngBounds.southwest.longitude, latLngBounds.northeast.longitude);
        double max = Math.max(latLngBounds.southwest.longitude, latLngBounds.northeast.longitude);
        int size = list.size();
        // Tile keys fill the leading slots, and the last four hold southwest latitude, northeast
        // latitude, minimum longitude and maximum longitude, in the same order as the four ? in
        // buildWhereClause.
        String[] selectionArgs = new String[(size + 4)];
        for (int i = 0; i < size; i++) {
            selectionArgs[i] = list.get(i);
        }
        selectionArgs[selectionArgs.length - 4] = String.valueOf(latLngBounds.southwest.latitude);
        selectionArgs[selectionArgs.length - 3] = String.valueOf(latLngBounds.northeast.latitude);
        selectionArgs[selectionArgs.length - 2] = String.valueOf(min);
        selectionArgs[selectionArgs.length - 1] = String.valueOf(max);
        return selectionArgs;
    }

    public static String buildWhereClause(int i) {
        // i must equal the number of tile keys passed to withBoundsArgs, because positional ?
        // markers are matched against that array.
        return ScheduledStopCursorParser.TILE_SELECTION.replace("<REPLACE_WITH_VAR_ARGS>", StringHelper.placeholders(i)) + (" AND " + DbColumns.LATITUDE + " >= ? AND " + DbColumns.LATITUDE + " <= ? AND " + DbColumns.LONGITUDE + " >= ? AND " + DbColumns.LONGITUDE + " <= ?");
    }
}
