/*
 * Runs the region service against a local JsonServer that serves one regions document with Sydney
 * and Perth, each outlined by a square around its centre. setUp points the kit at that server
 * through a developer-preference override. It also sets up TripKit with the app's HTTP client, an
 * API key and app settings, so tests can check both the service's answers and the headers and
 * query it sends. The server is closed after each test.
 */
package com.elrilin.android.tripkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.TransportMode;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import com.ixtevik.android.tripplanner.network.AppHttpClientBuilder;
import com.ixtevik.android.tripplanner.settings.BsbAnalyticsProperties;
import com.ixtevik.android.tripplanner.settings.DeveloperPreferenceProvider;

import elrilin.tripgo.settings.DeveloperPreferenceRepository;
import elrilin.tripkit.JsonServer;
import elrilin.tripkit.android.TripKit;
import elrilin.tripkit.android.TripKitAndroid;
import elrilin.tripkit.android.TripKitSetup;
import elrilin.tripkit.configuration.Key;
import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RegionServiceTest {
    private JsonServer server;
    private RegionService regionService;

    /**
     * Encodes the corners of a square one degree either side of the point. For (-33.9, 151.2) it
     * spans latitudes -34.9 to -32.9 and longitudes 150.2 to 152.2.
     */
    private static String square(double lat, double lng) {
        return PolyUtil.encode(Arrays.asList(new LatLng(lat - 1, lng - 1), new LatLng(lat - 1, lng + 1),
                new LatLng(lat + 1, lng + 1), new LatLng(lat + 1, lng - 1)));
    }

    @Before
    public void setUp() throws Exception {
        server = new JsonServer();
        // Gson.toJson quotes each encoded outline and escapes its backslashes. Each region's URLs
        // are paths on the test server, and the top-level modes list supplies the titles that mode
        // ids resolve to. Sydney lists its modes as wa_wal then pt_pub, the reverse of the
        // top-level list.
        String regions = "{\"regions\": ["
                + "{\"name\": \"AU_NSW_Sydney\", \"polygon\": " + new com.google.gson.Gson().toJson(square(-33.9, 151.2))
                + ", \"URLs\": [\"" + server.url() + "sydney/\"], \"timezone\": \"Australia/Sydney\","
                + " \"cities\": [{\"name\": \"Sydney\", \"lat\": -33.87, \"lng\": 151.21}], \"modes\": [\"wa_wal\", \"pt_pub\"]},"
                + "{\"name\": \"AU_WA_Perth\", \"polygon\": " + new com.google.gson.Gson().toJson(square(-31.95, 115.86))
                + ", \"URLs\": [\"" + server.url() + "perth/\"], \"timezone\": \"Australia/Perth\","
                + " \"cities\": [{\"name\": \"Perth\", \"lat\": -31.95, \"lng\": 115.86}], \"modes\": [\"pt_pub\"]}],"
                + " \"modes\": [{\"id\": \"pt_pub\", \"title\": \"Public transport\"}, {\"id\": \"wa_wal\", \"title\": \"Walk\"}]}";
        server.answer("/regions.json", regions);
        // The override gives the server's URL as the server override and reports logging as on.
        DeveloperPreferenceRepository developerPreferences = new ServerOverride(server.url());
        TripKitAndroid.setUp(RuntimeEnvironment.getApplication(), TripKitSetup.builder()
                .httpClientConfig(new AppHttpClientBuilder())
                .mainModule(new TripKitModule(TripKitConfigs.builder()
                        .context(RuntimeEnvironment.getApplication())
                        .tokenSupplier(() -> new DeveloperPreferenceProvider(developerPreferences))
                        .apiKey(() -> new Key.ApiKey("test-key"))
                        .appSettings(new BsbAnalyticsProperties(developerPreferences))
                        .build()))
                .build());
        regionService = TripKit.getInstance().getRegionService();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void findsTheRegionThatCoversAPointFromTheServerTheSettingNames() {
        Region region = regionService.getRegionByLocation(-33.87, 151.21).toBlocking().single();
        assertEquals("AU_NSW_Sydney", region.getName());
        // (-32.0, 115.9) lies inside Perth's square, which spans latitudes -32.95 to -30.95 and
        // longitudes 114.86 to 116.86.
        assertEquals("AU_WA_Perth", regionService.getRegionByLocation(new Location(-32.0, 115.9)).toBlocking().single().getName());
        assertEquals("the kit signs its requests", "test-key", server.lastHeaders.get("X-api-key").get(0));
        // bsb=1 is the whole query, so the request carries no other parameter.
        assertEquals("the app's logging flag goes with each request", "bsb=1", server.lastQuery);
        assertTrue(server.lastHeaders.get("User-agent").get(0).startsWith("tripapp"));

        TestSubscriber<Region> nowhere = new TestSubscriber<>();
        regionService.getRegionByLocation(0, 0).subscribe(nowhere);
        // The lookup fails asynchronously, so the subscriber waits for its terminal event before
        // the error is checked. (0, 0) lies outside both squares.
        nowhere.awaitTerminalEvent();
        nowhere.assertError(OutOfRegionsException.class);
        assertTrue(regionService.findNearbyRegions(new Location(0, 0)).toList().toBlocking().single().isEmpty());
    }

    @Test
    public void findsCitiesRegionsAndTheModesOfARegionInItsOrder() {
        // Lower-case text finds Perth and Sydney, so matching ignores case.
        List<Location> cities = regionService.findCitiesAsync("per").toList().toBlocking().single();
        assertEquals(1, cities.size());
        assertEquals("Perth", cities.get(0).getName());
        assertEquals("AU_NSW_Sydney", regionService.findRegionsAsync("sydney").toBlocking().single().getName());

        Region sydney = regionService.getRegionByName("AU_NSW_Sydney").toBlocking().single();
        List<TransportMode> modes = regionService.findActiveTransportModes(sydney).toBlocking().single();
        // Active modes follow the region's own order, wa_wal then pt_pub, not the top-level order.
        assertEquals(Arrays.asList("wa_wal", "pt_pub"), Arrays.asList(modes.get(0).getId(), modes.get(1).getId()));
        assertEquals("Walk", regionService.getTransportMode("wa_wal").toBlocking().single().getTitle());
    }

    /** The developer setting that points the kit at the test's server, with logging on. */
    private static final class ServerOverride implements DeveloperPreferenceRepository {
        private final String server;

        ServerOverride(String server) {
            this.server = server;
        }

        @Override
        public rx.Observable<Boolean> observeBetaEnabled() {
            return rx.Observable.just(false);
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public void setBetaEnabled(boolean enabled) {
        }

        /**
         * The observed and the direct getter return the same URL, so either way of reading the
         * setting reaches the test server.
         */
        @Override
        public rx.Observable<String> observeServerOverride() {
            return rx.Observable.just(server);
        }

        @Override
        public boolean isAnalyticsEnabled() {
            return false;
        }

        @Override
        public boolean isLoggingEnabled() {
            return true;
        }

        @Override
        public String getServerOverride() {
            return server;
        }
    }
}
