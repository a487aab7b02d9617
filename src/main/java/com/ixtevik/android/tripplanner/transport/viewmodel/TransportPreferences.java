/*
 * Reads and writes walking speed, cycling speed and transfer time as strings in SharedPreferences,
 * keyed by string resources, and exposes data-binding observables for a transfer-time stepper. The
 * constructor and both step methods call updateTransferTimeLabel, which refreshes the label and
 * both button alphas, so the observables follow the stored value after each change. The step
 * methods keep transfer time between 1 and 100 minutes.
 */
package com.ixtevik.android.tripplanner.transport.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.ixtevik.android.tripplanner.R;

public class TransportPreferences {
    private final Context context;
    private final SharedPreferences preferences;
    private final ObservableFloat decreaseAlpha = new ObservableFloat(1.0f);
    private final ObservableFloat increaseAlpha = new ObservableFloat(1.0f);
    private final ObservableField<String> transferTimeLabel = new ObservableField<>();

    public TransportPreferences(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
        // Parses the stored transfer time at construction so the label and alphas start out
        // consistent; a stored value that is not an integer makes Integer.parseInt throw
        // NumberFormatException here.
        updateTransferTimeLabel(Integer.parseInt(getTransferTime()));
    }

    public String getWalkingSpeed() {
        // The speed getters fall back to "1" when nothing is stored, and the values are kept as
        // strings rather than numbers.
        return this.preferences.getString(this.context.getString(R.string.pref_walking_speed), "1");
    }

    public void setWalkingSpeed(String speed) {
        this.preferences.edit().putString(this.context.getString(R.string.pref_walking_speed), speed).apply();
    }

    public String getCyclingSpeed() {
        return this.preferences.getString(this.context.getString(R.string.pref_cycling_speed), "1");
    }

    public void setCyclingSpeed(String speed) {
        this.preferences.edit().putString(this.context.getString(R.string.pref_cycling_speed), speed).apply();
    }

    public String getTransferTime() {
        // Defaults to "1", the minimum, so with no saved value the label uses the one-minute text
        // and the decrease button starts dimmed.
        return this.preferences.getString(this.context.getString(R.string.pref_transfer_time), "1");
    }

    public ObservableField<String> getTransferTimeLabel() {
        return this.transferTimeLabel;
    }

    public ObservableFloat getIncreaseAlpha() {
        return this.increaseAlpha;
    }

    public ObservableFloat getDecreaseAlpha() {
        return this.decreaseAlpha;
    }

    // Dims the decrease button at the minimum and the increase button at the maximum.
    private void updateTransferTimeLabel(int i) {
        // Uses the singular resource for exactly 1 and otherwise passes the count as a float to
        // the format resource; for example, 5 is formatted as 5.0f.
        String label = i == 1 ? this.context.getString(R.string._1_minute)
                : String.format(this.context.getString(R.string._perc_dot0f_minutes), Float.valueOf(i));
        this.transferTimeLabel.set(label);
        if (i == 1) {
            this.decreaseAlpha.set(0.5f);
        } else {
            this.decreaseAlpha.set(1.0f);
        }
        // 100 is the upper bound enforced in increaseTransferTime, and at that value the increase
        // button is dimmed to half opacity.
        if (i == 100) {
            this.increaseAlpha.set(0.5f);
        } else {
            this.increaseAlpha.set(1.0f);
        }
    }

    public void increaseTransferTime(View view) {
        // Reads the current value back from preferences each time instead of caching it. For
        // example, a stored "100" gives 101, which fails the bound check and leaves both the
        // preference and the label unchanged.
        int transferTime = Integer.parseInt(getTransferTime()) + 1;
        if (transferTime <= 100) {
            // apply() writes to disk asynchronously, but the in-memory SharedPreferences update is
            // immediate, so the next getTransferTime already sees the new value.
            this.preferences.edit().putString(this.context.getString(R.string.pref_transfer_time), String.valueOf(transferTime)).apply();
            updateTransferTimeLabel(transferTime);
        }
    }

    public void decreaseTransferTime(View view) {
        int transferTime = Integer.parseInt(getTransferTime()) - 1;
        // Mirrors the increase case: from "1" the result is 0, which is below the minimum, so
        // nothing is written.
        if (transferTime >= 1) {
            this.preferences.edit().putString(this.context.getString(R.string.pref_transfer_time), String.valueOf(transferTime)).apply();
            updateTransferTimeLabel(transferTime);
        }
    }
}
