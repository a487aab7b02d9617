/*
 * Maps a stop type to its map-stop drawable, one branch per supported type, and turns a possibly
 * null location into a 1 or 0 flag.
 */
package com.ixtevik.android.tripplanner.binding;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.StopType;

public final class StopIconBindings {

    public static int stopIconFor(StopType stopType) {
        if (stopType == StopType.BUS) {
            return R.drawable.ic_map_stop_bus;
        } else if (stopType == StopType.TRAIN) {
            return R.drawable.ic_map_stop_train;
        } else if (stopType == StopType.FERRY) {
            return R.drawable.ic_map_stop_ferry;
        } else if (stopType == StopType.MONORAIL) {
            return R.drawable.ic_map_stop_monorail;
        } else if (stopType == StopType.SUBWAY) {
            return R.drawable.ic_map_stop_subway;
        } else if (stopType == StopType.TAXI) {
            return R.drawable.ic_map_stop_taxi;
        } else if (stopType == StopType.PARKING) {
            return R.drawable.ic_map_stop_parking;
        } else if (stopType == StopType.TRAM) {
            return R.drawable.ic_map_stop_tram;
        } else if (stopType == StopType.CABLECAR) {
            return R.drawable.ic_map_stop_cablecar;
        }

        // Zero means no drawable. Any other type reaches here, and so does a null stopType, since
        // the identity comparisons never match null.
        return 0;
    }

    public static int nullLocationFlag(Location location) {
        return (location == null) ? 1 : 0;
    }

}
