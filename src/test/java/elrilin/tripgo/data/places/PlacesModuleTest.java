/*
 * Checks place search through the api that PlacesModule provides, using three places loaded into
 * the compat Places data before each test and cleared after it. The setup loads the data first and
 * builds the api second, so every query in a test sees those three places. Autocomplete results
 * are read by collecting the stream into a list, and details by taking the single item or, for a
 * failure, by materialising the error.
 */
package elrilin.tripgo.data.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.Places;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import elrilin.tripgo.places.GooglePlace;
import elrilin.tripgo.places.GooglePlacePrediction;
import elrilin.tripgo.places.LatLngBounds;
import elrilin.tripgo.places.PlacesApi;

/** Place search through the places API that the app's module provides. */
@RunWith(RobolectricTestRunner.class)
public class PlacesModuleTest {
    /**
     * The region contains p1 and p2 but not p3 (-37.815, 144.966), which lets the tests check that
     * places inside it rank first.
     */
    private static final LatLngBounds SYDNEY = new LatLngBounds(-34.1, 150.9, -33.6, 151.4);

    private PlacesApi places;

    @Before
    public void givePlaceData() {
        Places.setPlaceData(Arrays.asList(
                new Place("p1", "Town Hall", "483 George St, Sydney", new LatLng(-33.873, 151.206), null),
                new Place("p2", "Central Station", "Eddy Ave, Haymarket", new LatLng(-33.883, 151.206), "Transport"),
                new Place("p3", "Town Hall", "Swanston St, Melbourne", new LatLng(-37.815, 144.966), null)));
        places = new PlacesModule().providePlaces(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropPlaceData() {
        // Empties the shared place data so the next test does not start with these places.
        Places.setPlaceData(List.of());
    }

    @Test
    public void eachWordOfTheQueryMustBeginAWordAndPlacesInTheBoundsComeFirst() {
        // Both "town" and "h" begin words of "Town Hall", so p1 and p3 match. p1 comes first
        // because it lies inside SYDNEY and p3 does not.
        List<GooglePlacePrediction> townHall = places.autocomplete("town h", SYDNEY).toList().toBlocking().single();
        assertEquals(2, townHall.size());
        assertEquals("p1", townHall.get(0).getPlaceId());
        assertEquals("483 George St, Sydney", townHall.get(0).getSecondaryText());
        assertEquals("p3", townHall.get(1).getPlaceId());

        // Query words may match in any order, and in the address as well as the name: "hay" begins
        // "Haymarket" in p2's address.
        assertEquals("p2", places.autocomplete("hay central", SYDNEY).toBlocking().single().getPlaceId());
        // "own" appears inside "Town" but begins no word, so nothing matches.
        assertTrue(places.autocomplete("own", SYDNEY).toList().toBlocking().single().isEmpty());
    }

    @Test
    public void aPredictionsPlaceIdGivesItsDetailsAndAnUnknownIdFails() {
        String placeId = places.autocomplete("central", SYDNEY).toBlocking().single().getPlaceId();
        GooglePlace central = places.getPlaceDetails(placeId).toBlocking().single();
        assertEquals("Central Station", central.getName());
        assertEquals(-33.883, central.getLat(), 1e-9);
        assertEquals("Transport", central.getAttribution());

        // materialize turns the error into a notification item, so the blocking call returns the
        // throwable instead of throwing it.
        Throwable error = places.getPlaceDetails("nowhere").materialize().toBlocking().first().getThrowable();
        assertTrue(error instanceof GooglePlacesException);
    }
}
