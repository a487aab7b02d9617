/*
 * Reads device state for job scheduling: battery charging and level, whether the device counts as
 * idle, and the kind of network in use. Each method is a stateless static query against a system
 * service or a sticky broadcast, so the methods can be called in any order.
 */
package com.evernote.android.job.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.net.ConnectivityManagerCompat;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.BatteryStatus;

public final class c_2 {
    /**
     * Registering a null receiver for the battery-changed action returns the last sticky broadcast
     * without subscribing to it. When there is no such broadcast, the default status is returned.
     * The level is the level extra divided by the scale extra, so level 45 on scale 100 gives
     * 0.45.
     */
    public static BatteryStatus a(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return BatteryStatus.DEFAULT;
        }

        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // Wireless charging is only checked on API 17 and above.
        boolean charging = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
                || chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS);

        float level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                / (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        return new BatteryStatus(charging, level);
    }

    /**
     * On API 23 and above, idle means Doze mode or a non-interactive device. From API 20 it means
     * non-interactive only. On older releases it means the screen is off.
     */
    public static boolean b(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return powerManager.isDeviceIdleMode() || !powerManager.isInteractive();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return !powerManager.isInteractive();
        } else {
            //noinspection deprecation
            return !powerManager.isScreenOn();
        }
    }

    public static JobRequest.NetworkType c(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;

        // A failure while reading the active network gives ANY, and so does no network or one that
        // is not connected or connecting. Otherwise an unmetered network gives UNMETERED, a
        // metered roaming one gives CONNECTED, and a metered home one gives NOT_ROAMING.
        try {
            info = cm.getActiveNetworkInfo();
        } catch (Throwable t) {
            return JobRequest.NetworkType.ANY;
        }
        if (info == null || !info.isConnectedOrConnecting()) {
            return JobRequest.NetworkType.ANY;
        }

        if (!ConnectivityManagerCompat.isActiveNetworkMetered(cm)) {
            return JobRequest.NetworkType.UNMETERED;
        } else if (info.isRoaming()) {
            return JobRequest.NetworkType.CONNECTED;
        } else {
            return JobRequest.NetworkType.NOT_ROAMING;
        }
    }

    public static boolean a() {
        return false;
    }
}
