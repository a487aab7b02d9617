/*
 * Checks that ShortcutHelperImpl pins a stop by sending the launcher's INSTALL_SHORTCUT broadcast,
 * whose shortcut intent views a deep link built from region name and stop code. The same link is
 * stored in the given preferences under the stop's id, and observeShortcutAdded emits the change.
 * Robolectric records sent broadcasts, so the request is read back without a launcher.
 */
package com.ixtevik.android.tripplanner.shortcut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperImplTest {

    @Test
    public void aPinnedStopShortcutOpensThatStopsTimetableAndIsRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("shortcuts", Context.MODE_PRIVATE);
        ShortcutHelperImpl helper = new ShortcutHelperImpl(app, prefs);
        List<Boolean> added = new ArrayList<>();
        // Subscribing before any shortcut is added records the current value first, which is why
        // the expected list starts with false.
        helper.observeShortcutAdded().subscribe(added::add);

        // Only the name is set through Gson; every other Region field keeps its default.
        Region region = new Gson().fromJson("{\"name\":\"AU_NSW_Sydney\"}", Region.class);
        ScheduledStop stop = new ScheduledStop();
        stop.setId(42);
        stop.setCode("200060");
        helper.addStopShortcut(region, stop, "Central");

        // Index 0 is the first broadcast sent in this test, the install request.
        Intent install = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Central", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent open = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link uses the stop code, not the id: region AU_NSW_Sydney and code 200060 give the
        // path AU_NSW_Sydney/200060.
        assertEquals("tripgo://stop/AU_NSW_Sydney/200060", open.getDataString());
        // The key is the id in string form ("42"), while the value is the same link the shortcut
        // opens.
        assertEquals("tripgo://stop/AU_NSW_Sydney/200060", prefs.getString("42", null));

        // The flag flips once, on the first shortcut saved.
        assertEquals(List.of(false, true), added);
    }
}
