/*
 * Starts a local backend before each test and points the app at it through the serverOverride
 * entry of the DeveloperPreferences2 preferences. The test then checks three things: the routing
 * kit and the component hand out one region service object, a Melbourne coordinate resolves to its
 * region through that service, and the missing Play services library was recorded with Crashlytics
 * rather than thrown.
 */
package com.ixtevik.android.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import elrilin.tripkit.android.TripKit;

/**
 * The app as Robolectric starts it from the manifest: BaseApp builds its component, and the
 * routing kit it sets up answers through that component.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {
    private BackendServer server;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start(0);
        // commit() writes synchronously, so the override is stored before the test body makes its
        // first region request.
        RuntimeEnvironment.getApplication().getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", server.url()).commit();
    }

    @After
    public void stopBackend() {
        // Each test gets its own server, so one is closed here after every test.
        server.close();
    }

    @Test
    public void theStartedAppFindsRegionsThroughItsComponent() {
        assertSame("the kit BaseApp set up serves the component", TripKit.getInstance().getRegionService(),
                BaseApp.getComponent().regionService());

        // toBlocking().single() waits for the region lookup and fails unless it emits exactly one
        // region.
        assertEquals("AU_VIC_Melbourne", BaseApp.getComponent().regionService()
                .getRegionByLocation(-37.8183, 144.9671).toBlocking().single().getName());
        assertTrue("Play services' absence is reported, not thrown", FirebaseCrashlytics.getInstance()
                .getRecordedExceptions().stream().anyMatch(e -> e instanceof GooglePlayServicesNotAvailableException));
    }
}
