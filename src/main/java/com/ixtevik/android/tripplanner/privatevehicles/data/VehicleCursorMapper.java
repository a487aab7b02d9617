/*
 * Maps a cursor over the vehicle table to a list of PrivateVehicle objects. It reads columns by
 * position in the order ColumnProjection declares them, and looks up each vehicle's location
 * separately through LocationsProvider by its stored id.
 */
package com.ixtevik.android.tripplanner.privatevehicles.data;

import android.content.Context;
import android.database.Cursor;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.elrilin.android.common.model.Location;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class VehicleCursorMapper implements Func1<Cursor, List<PrivateVehicle>> {

    public static class ColumnProjection {
        /**
         * The mapper reads these by index 0 to 3, so reordering this array moves values into the
         * wrong fields.
         */
        public static final String[] columns = new String[] {
                DbColumns.ID.getName(),
                DbColumns.TYPE.getName(),
                DbColumns.LABEL.getName(),
                DbColumns.LOCATION_ID.getName()
        };
    }

    private Context context;
    private Func1<Cursor, Location> locationMapper;

    @Override public List<PrivateVehicle> call(Cursor cursor) {
        return mapCursor(cursor);
    }

    public VehicleCursorMapper(Context context, Func1<Cursor, Location> locationMapper) {
        this.context = context;
        this.locationMapper = locationMapper;
    }

    public List<PrivateVehicle> mapCursor(Cursor cursor) {
        ArrayList<PrivateVehicle> vehicles = new ArrayList<>();
        try {
            // Each pass handles one row, so an empty cursor yields an empty list.
            while (cursor.moveToNext()) {
                PrivateVehicle vehicle = new PrivateVehicle();
                vehicle.setRowId(cursor.getLong(0));
                vehicle.setType(cursor.getString(1));
                vehicle.setLabel(cursor.getString(2));
                vehicle.setLocation(
                        LocationsProvider.getLocation(context, cursor.getLong(3), locationMapper));
                vehicles.add(vehicle);
            }
        }
        finally {
            // The cursor is closed even if a read throws, so a caller hands over the cursor and
            // must not use it afterwards.
            if (!cursor.isClosed()) cursor.close();
        }

        return vehicles;
    }
}
