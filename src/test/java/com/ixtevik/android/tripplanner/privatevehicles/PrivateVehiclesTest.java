package com.ixtevik.android.tripplanner.privatevehicles;

import static org.junit.Assert.assertEquals;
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
        home.setId(7);
        home.setAddress("Manly");
        PrivateVehicle car = new PrivateVehicle();
        car.setType("me_car");
        car.setLabel("Family car");
        car.setLocation(home);

        PrivateVehiclesFragment list = new PrivateVehiclesFragment();
        BaseApp.getComponent().privateVehiclesComponent().inject(list);
        await(list.viewModel.saveVehicle(car));
        assertEquals(List.of(car), list.viewModel.getVehicles());
        long rowId = car.getRowId();

        PrivateVehicle edited = new PrivateVehicle();
        edited.setRowId(rowId);
        edited.setType("cy_bic");
        edited.setLabel("Bike");
        edited.setLocation(home);
        await(list.viewModel.saveVehicle(edited));
        assertEquals(1, list.viewModel.getVehicles().size());
        assertEquals("Bike", list.viewModel.getVehicles().get(0).getLabel());
        assertEquals(rowId, list.viewModel.getVehicles().get(0).getRowId());
    }

    /** The view model delivers on the main thread, so the looper runs until the call completes. */
    private static void await(rx.Observable<?> call) throws InterruptedException {
        List<Object> done = new ArrayList<>();
        call.subscribe(it -> { }, done::add, () -> done.add("completed"));
        for (int waited = 0; done.isEmpty() && waited < 100; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of("completed"), done);
    }
}
