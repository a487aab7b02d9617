/*
 * Checks LocationClient, built by LocationClientFactory, against Robolectric's shadow
 * LocationManager. With fine location granted, a high-accuracy request should receive a simulated
 * GPS fix as a LocationEvent.Result and nothing after it is unsubscribed. With both location
 * permissions denied, the stream should fail with a SecurityException and emit no value. Each
 * simulated fix is followed by idling the main looper so that queued main-thread work runs before
 * the assertions.
 */
package elrilin.tripgo.data.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Subscription;
import rx.observers.TestSubscriber;

/** Locations reach the app from the device's location manager through the fused client. */
@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {
    /**
     * Permissions are granted on this application and fixes are simulated on this manager, so both
     * reach the client built from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Test
    public void aHighAccuracyRequestGetsTheGpsFixesUntilItIsUnsubscribed() {
        // Granted before the client is built and subscribed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient client = new LocationClientFactory().createLocationClient(app);
        TestSubscriber<LocationEvent> events = new TestSubscriber<>();
        Subscription subscription = client.requestLocationUpdates(LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)).subscribe(events);

        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, -33.87, 151.21));
        // Runs queued main-thread work, so a fix passed on through the main looper reaches the
        // subscriber before the unsubscribe.
        ShadowLooper.idleMainLooper();
        subscription.unsubscribe();
        // A second fix after unsubscribing; the value count of 1 below shows it was not delivered.
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, -33.88, 151.22));
        ShadowLooper.idleMainLooper();

        events.assertValueCount(1);
        // The only event is cast to Result, and the last location of its value is the first fix.
        Location got = ((LocationEvent.Result) events.getOnNextEvents().get(0)).getValue().getLastLocation();
        assertEquals(-33.87, got.getLatitude(), 1e-9);
        assertEquals(151.21, got.getLongitude(), 1e-9);
    }

    @Test
    public void withoutTheLocationPermissionTheStreamFails() {
        // Both fine and coarse location are denied, so neither permission is available to the
        // client.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient client = new LocationClientFactory().createLocationClient(app);
        TestSubscriber<LocationEvent> events = new TestSubscriber<>();
        client.requestLocationUpdates(LocationRequest.create()).subscribe(events);
        ShadowLooper.idleMainLooper();

        events.assertNoValues();
        // assertNoValues above ensures that no fix came before the error.
        assertTrue(events.getOnErrorEvents().get(0) instanceof SecurityException);
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Location's time is zero unless set, so each fix is given the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
