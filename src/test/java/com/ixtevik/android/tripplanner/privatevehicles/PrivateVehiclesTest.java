/*
 * Saves PrivateVehicle objects through the view model that the app component's
 * privateVehiclesComponent injects into a bare PrivateVehiclesFragment, never attached to an
 * activity, and checks what getVehicles then holds. The first test saves a car, then an edit with
 * the same row id, and expects one entry carrying the new label. The second saves a bike at a
 * place with no id, then moves it to another such place. Each time it reads back through a freshly
 * injected fragment, so the result comes from storage and not from the saving fragment. The await
 * helper subscribes to each Observable and runs the main looper until it completes or errors.
 */
package com.ixtevik.android.tripplanner.privatevehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrilin.android.common.model.Location;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateVehiclesTest {

    @Test
    public void aVehicleAddedAtAPlaceIsListedAndItsEditReplacesIt() throws Exception {
        Location home = new Location(-33.7969, 151.2840);
        // This location already has id 7, unlike the places made by newPlace in the next test.
        home.setId(7);
        home.setAddress("Manly");
        PrivateVehicle car = new PrivateVehicle();
        car.setType("me_car");
        car.setLabel("Family car");
        car.setLocation(home);

        PrivateVehiclesFragment list = new PrivateVehiclesFragment();
        BaseApp.getComponent().privateVehiclesComponent().inject(list);
        // Saving is expected to fill in the car's row id, which is read below as the key for the
        // edit.
        await(list.viewModel.saveVehicle(car));
        assertEquals(List.of(car), list.viewModel.getVehicles());
        long rowId = car.getRowId();

        PrivateVehicle edited = new PrivateVehicle();
        // The same row id makes this save replace the car rather than add a second vehicle; the
        // type and label both change.
        edited.setRowId(rowId);
        edited.setType("cy_bic");
        edited.setLabel("Bike");
        edited.setLocation(home);
        await(list.viewModel.saveVehicle(edited));
        assertEquals(1, list.viewModel.getVehicles().size());
        assertEquals("Bike", list.viewModel.getVehicles().get(0).getLabel());
        // The row id survives the edit, so the stored row was updated in place.
        assertEquals(rowId, list.viewModel.getVehicles().get(0).getRowId());
    }

    @Test
    public void aVehicleAtANewGarageIsListedFromStorageWithThatGarageAndWhereItMovesTo() throws Exception {
        PrivateVehicle bike = new PrivateVehicle();
        bike.setType("cy_bic");
        bike.setLabel("Bike");
        // The place has no id, so saving the bike must store the place as well.
        bike.setLocation(newPlace("Garage, Parramatta"));
        PrivateVehiclesFragment adder = new PrivateVehiclesFragment();
        BaseApp.getComponent().privateVehiclesComponent().inject(adder);
        await(adder.viewModel.saveVehicle(bike));
        // Read through a new fragment, so the address comes back from storage.
        assertEquals("Garage, Parramatta", listedBikePlace().getAddress());

        // An edit that moves the stored vehicle to another new place.
        PrivateVehicle moved = new PrivateVehicle();
        // Reuses the row id that the first save gave bike.
        moved.setRowId(bike.getRowId());
        moved.setType("cy_bic");
        moved.setLabel("Bike");
        moved.setLocation(newPlace("Shed, Granville"));
        await(adder.viewModel.saveVehicle(moved));
        Location listed = listedBikePlace();
        assertEquals("Shed, Granville", listed.getAddress());
        // A positive id shows the moved-to place was given a row in the locations table.
        assertTrue(listed.getId() > 0);
    }

    /** A searched place: it has no row in the locations table yet. */
    private static Location newPlace(String address) {
        // Both new places share these coordinates, so only the address tells them apart.
        Location place = new Location(-33.8150, 151.0011);
        place.setAddress(address);
        return place;
    }

    /** The place of the one bike, as a new list reads it back from the database. */
    private static Location listedBikePlace() throws InterruptedException {
        PrivateVehiclesFragment list = new PrivateVehiclesFragment();
        BaseApp.getComponent().privateVehiclesComponent().inject(list);
        // Loads vehicles of type cy_bic only; get(0) assumes a single bike is stored.
        await(list.viewModel.loadVehiclesByType("cy_bic"));
        return list.viewModel.getVehicles().get(0).getLocation();
    }

    /** The view model delivers on the main thread, so the looper runs until the call completes. */
    private static void await(rx.Observable<?> call) throws InterruptedException {
        // Receives either the error or a "completed" marker; any entry ends the wait, and only the
        // lone marker passes.
        List<Object> done = new ArrayList<>();
        // Items are ignored; done::add keeps the Throwable, so a failure shows in the assertion's
        // message.
        call.subscribe(it -> { }, done::add, () -> done.add("completed"));
        // 100 rounds of a looper run and a 50 ms sleep, about five seconds, for results that are
        // posted back to the main thread.
        for (int waited = 0; done.isEmpty() && waited < 100; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of("completed"), done);
    }
}
