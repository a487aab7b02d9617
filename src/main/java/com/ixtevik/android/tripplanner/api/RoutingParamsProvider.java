/*
 * Serializes the user's routing settings into a JSON object. toJson reads speed, unit and
 * transfer-time preferences as strings and parses the numeric ones into integers. It adds the API
 * version and a weighting string built from four integer preferences, and flags wheelchair routing
 * only when TripPreferences prefers it.
 */
package com.ixtevik.android.tripplanner.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtevik.android.tripplanner.R;
import com.google.gson.JsonObject;
import com.elrilin.android.tripkit.TripPreferences;

import elrilin.tripgo.agenda.JsonSerializable;

/**
 * Builds the routing parameters from the user's preferences.
 */
public final class RoutingParamsProvider implements JsonSerializable {
    private final Context context;
    private final SharedPreferences preferences;
    private final String apiVersion;
    private final TripPreferences accessibility;

    public RoutingParamsProvider(Context context,
                                 SharedPreferences preferences,
                                 String apiVesion,
                                 TripPreferences accessibility) {
        this.context = context;
        this.preferences = preferences;
        this.apiVersion = apiVesion;
        this.accessibility = accessibility;
    }

    @Override
    public JsonObject toJson() {
        // These preferences are stored as strings, hence the string defaults; Integer.parseInt
        // below throws NumberFormatException if a stored value is not a whole number.
        final String walkingSpeed = preferences.getString(context.getString(R.string.pref_walking_speed), "1");
        final String cyclingSpeed = preferences.getString(context.getString(R.string.pref_cycling_speed), "1");
        final String units = preferences.getString(context.getString(R.string.pref_distance_unit), "auto");
        final String transferTime = preferences.getString(context.getString(R.string.pref_transfer_time), "0");
        final String weightPreference = buildWeightsParam(context, preferences);

        JsonObject obj = new JsonObject();
        obj.addProperty("ws", Integer.parseInt(walkingSpeed));
        obj.addProperty("cs", Integer.parseInt(cyclingSpeed));
        obj.addProperty("tt", Integer.parseInt(transferTime));
        obj.addProperty("unit", units);
        // apiVersion must also parse as an integer, or toJson throws NumberFormatException.
        obj.addProperty("v", Integer.parseInt(apiVersion));
        obj.addProperty("wp", weightPreference);
        obj.addProperty("ir", true);
        // The wheelchair key is either present and true or absent; it is never written as false.
        if (accessibility.isWheelchairPreferred()) {
            obj.addProperty("wheelchair", true);
        }

        return obj;
    }

    /**
     * Turns the four weights into fractions of their sum, in the order money, carbon, time,
     * hassle. With every default of 1 the total is 4, giving (0.25,0.25,0.25,0.25). With money 2,
     * carbon 0, time 0 and hassle 1, time is raised to 1, the total is 4, and the result is
     * (0.5,0.0,0.25,0.25).
     */
    private String buildWeightsParam(Context ctx, SharedPreferences preferences) {
        int money = preferences.getInt(ctx.getString(R.string.pref_budget), 1);
        int co2 = preferences.getInt(ctx.getString(R.string.pref_carbon), 1);
        int time = preferences.getInt(ctx.getString(R.string.pref_time), 1);

        // Time always keeps some weight.
        if (time == 0) {
            // Raising time to 1 also keeps the total positive when the other weights are zero,
            // which avoids a 0/0 NaN share.
            time = 1;
        }

        int hassle = preferences.getInt(ctx.getString(R.string.pref_hassle), 1);

        int total = money + co2 + hassle + time;
        String moneyStr = ratio(money, total);
        String co2Str = ratio(co2, total);
        String timeStr = ratio(time, total);
        String hassleStr = ratio(hassle, total);

        return String.format("(%s,%s,%s,%s)", moneyStr, co2Str, timeStr, hassleStr);
    }

    private String ratio(int val, int total) {
        // Multiplying by 1.0 forces floating-point division; in plain int division 1/4 would give
        // 0.
        return String.valueOf(val * 1.0 / total);
    }
}
