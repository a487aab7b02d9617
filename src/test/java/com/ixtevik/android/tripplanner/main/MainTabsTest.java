/*
 * Builds MainActivity without running its lifecycle, has the app component inject its navigator,
 * and records every position the navigator emits after it reads the activity's intent. An intent
 * naming tab 2 emits 2, and a later intent carrying data emits nothing. savePosition(3) stores a
 * tab that a fresh activity, started without a tab, then emits.
 */
package com.ixtevik.android.tripplanner.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.ixtevik.android.tripplanner.BaseApp;

/**
 * The main screen's tab, as the component hands MainActivity its navigator: an intent for a tab
 * selects it, the tab left on pause is stored, and the next start without a tab opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static List<Integer> tabsOf(MainActivity activity) {
        // The activity is only created and not set up, so injection is done here before navigator
        // is used.
        BaseApp.getComponent().mainPreferenceVisitor().visitMainActivity(activity);
        List<Integer> tabs = new ArrayList<>();
        // Subscribing before onIntent records the position the intent sets.
        activity.navigator.getPosition().subscribe(tabs::add);
        activity.navigator.onIntent(activity.getIntent());
        return tabs;
    }

    @Test
    public void theTabLeftOpenIsTheOneTheNextStartShows() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity first = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntentForTab(app, 2)).get();
        List<Integer> firstTabs = tabsOf(first);
        // A link into the app (an intent with data) leaves the tab as it is.
        first.navigator.onIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/go")));
        // There is exactly one emission, so the link intent added none.
        assertEquals(List.of(2), firstTabs);
        // This stores tab 3 as if the screen had been left on it.
        first.navigator.savePosition(3);

        // LaunchActivity opens the main screen with no tab: the stored one is shown.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).get();
        assertEquals(List.of(3), tabsOf(next));
    }
}
