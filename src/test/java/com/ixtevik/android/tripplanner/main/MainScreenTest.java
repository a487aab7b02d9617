package com.ixtevik.android.tripplanner.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.ixtevik.android.tripplanner.R;

/**
 * The main screen's bottom bar: a tab picked there opens its screen, and the next start (as
 * LaunchActivity opens the main screen, with no tab) returns to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static int shownTab(MainActivity main) {
        return Navigation.findNavController(main, R.id.contentLayout).getCurrentDestination().getId();
    }

    @Test
    public void aTabPickedInTheBottomBarIsShownAndTheNextStartReturnsToIt() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> first =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, shownTab(first.get()));

        BottomNavigationView bar = first.get().findViewById(R.id.bottom_nav);
        bar.setSelectedItemId(R.id.agendaFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.agendaFragment, shownTab(first.get()));
        first.pause().stop().destroy();

        MainActivity next = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.agendaFragment, shownTab(next));
        assertEquals(R.id.agendaFragment, ((BottomNavigationView) next.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }
}
