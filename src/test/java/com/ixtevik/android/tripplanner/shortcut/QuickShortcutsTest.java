/*
 * Checks that a stop saved as a favourite is published as a dynamic launcher shortcut, and that
 * the shortcut's intent, run through QuickShortcutDispatchActivity, starts the favourite's
 * directions. It also checks that a tap broadcast to the favourites widget opens
 * ViewTimetableActivity. The creator is injected from the app component and the favourite is saved
 * blocking. The FAVORITES_UPDATED broadcast then makes the creator publish, and the test polls the
 * main looper until the shortcuts exist. Each later step uses the intent the step before produced,
 * so the steps must run in this order.
 */
package com.ixtevik.android.tripplanner.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.widget.FavoriteIntents;
import com.ixtevik.android.tripplanner.widget.FavouriteListWidgetProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuickShortcutsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedStopBecomesADynamicShortcutWhoseDispatchOpensItsRoutesAndTheWidgetItsTimetable()
            throws Exception {
        QuickShortcutCreator creator = new QuickShortcutCreator();
        ScheduledStop stop = new ScheduledStop(new Location(-33.8832, 151.2070));
        stop.setName("Central Station");
        stop.setCode("200060");
        // Injection must come before the creator's favorites field is read, and
        // toBlocking().single() waits for the save to finish, so the broadcast below finds the new
        // favourite.
        BaseApp.getComponent().quickShortcutInjector().inject(creator);
        creator.favorites.createFavoriteFromStop(stop).toBlocking().single();

        creator.onReceive(app, new Intent("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED"));
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Publishing completes asynchronously: each round idles the main looper and sleeps 50 ms
        // until three or more dynamic shortcuts exist or 100 rounds (about 5 s) pass. The get()
        // below throws if Central Station is still absent.
        for (int waited = 0; shortcuts.getDynamicShortcuts().size() < 3 && waited < 100; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<ShortcutInfo> published = shortcuts.getDynamicShortcuts();
        // getShortLabel returns a CharSequence, so contentEquals compares its characters rather
        // than object identity.
        ShortcutInfo central = published.stream()
                .filter(it -> "Central Station".contentEquals(it.getShortLabel())).findFirst().get();
        Intent open = central.getIntent();
        assertEquals("com.ixtevik.android.tripplanner.action.OPEN_FAVORITE", open.getAction());

        QuickShortcutDispatchActivity dispatch = Robolectric.buildActivity(QuickShortcutDispatchActivity.class, open).create().get();
        // The dispatch activity marks itself finishing once it has started its target, so waiting
        // for isFinishing ensures the started intent has been recorded.
        for (int waited = 0; !dispatch.isFinishing() && waited < 100; waited++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent routes = shadowOf(dispatch).getNextStartedActivity();
        // filterEquals compares action, data, type, class, package and categories but not extras,
        // so the check passes when the intent is built the same way for the same stop; the actual
        // intent is printed on failure.
        Intent expected = FavoriteIntents.createTapIntent(app, FavoriteIntents.createDirectionsIntent(stop));
        assertTrue(routes.toString(), expected.filterEquals(routes));

        // The widget provider starts the timetable from the application context it was given, so
        // the started intent is read from the application's shadow, not from an activity's.
        new FavouriteListWidgetProvider().onReceive(app, new Intent("com.ixtevik.android.tripplanner.action.FAVORITE_TAPPED")
                .putExtras(FavoriteIntents.createMapIntent(stop)));
        Intent timetable = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewTimetableActivity.class.getName(), timetable.getComponent().getClassName());
    }
}
