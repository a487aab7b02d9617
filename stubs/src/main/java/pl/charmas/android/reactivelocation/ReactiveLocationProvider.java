/*
 * Stand-in for ReactiveLocation (not served here): checks the location settings against the
 * framework's LocationManager rather than Google Play services. The settings are met when a GPS or
 * network provider is on; otherwise the result asks for them to be turned on.
 */
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import rx.Observable;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The request is ignored in this stub, so the location requests and BLE need it holds never
     * change the result, unlike the real provider, which passes the request to the Play services
     * settings check.
     */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.fromCallable(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            PackageManager packages = context.getPackageManager();
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            LocationSettingsStates states = new LocationSettingsStates(gps, network, false,
                    packages.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS),
                    packages.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK), false);
            // A Status built from a code alone carries no resolution, so hasResolution() is false
            // even for RESOLUTION_REQUIRED and there is no dialog to start from this result.
            Status status = new Status(gps || network ? CommonStatusCodes.SUCCESS : CommonStatusCodes.RESOLUTION_REQUIRED);
            return new LocationSettingsResult(status, states);
        });
    }
}
