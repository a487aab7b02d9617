/*
 * Packs a trip group identifier into a new Bundle under the key "tripGroupId", which becomes the
 * alternatives dialog's fragment arguments.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

import android.os.Bundle;

public final class AlternativeTripsArguments {
    static Bundle createArguments(String tripGroupUUID){
        Bundle args = new Bundle();
        args.putString("tripGroupId", tripGroupUUID);
        return args;
    }
}
