/*
 * Runs the three content providers of the app database against one DatabaseHelper and reaches them
 * only through the ContentResolver. setUp puts a java.lang.reflect.Proxy into BaseApp's static
 * component slot. When any component method's first argument is one of the providers, the proxy
 * injects the helper, and for LocationsProvider also the ContentQueryHelper. Only after that are
 * the providers registered with Robolectric, so the order in setUp matters. The tests cover
 * timetable departures filtered by stop and start time, saved locations with their favourites view
 * and map refresh signal, and the purge service's removal of old departures and location rows.
 */
package com.ixtevik.android.tripplanner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.DatabaseUpgrader;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.module.AppComponent;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.ixtevik.android.tripplanner.provider.LocationsProviderInjector;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProviderInjector;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.ixtevik.android.tripplanner.provider.TimetableProviderInjector;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;

import rx.observers.TestSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app database (tripgo.db) behind its content providers, each provider injected with the
 * helper as the app component does it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private ContentResolver resolver;
    private Context context;
    /**
     * LocationsProvider gets this same helper, so the test can count the refresh signals its saves
     * cause.
     */
    private ContentQueryHelper mapRefresher;

    /** Reaches BaseApp's component slot, which the app component fills at start. */
    private abstract static class Components extends BaseApp {
        static void set(AppComponent appComponent) {
            component = appComponent;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The creation and upgrade callbacks are no-ops, so the helper runs only its own table
        // setup.
        final DatabaseHelper helper = new DatabaseHelper(context, "tripgo.db", db -> { },
                new DatabaseUpgrader(db -> { }, null, null, null));
        mapRefresher = new ContentQueryHelper(helper, new ScheduledStopCursorParser(new Gson()));
        // The proxy answers every component method and returns null from each; its only effect is
        // the injection done by the per-provider injectors.
        Components.set((AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[] {AppComponent.class}, (proxy, method, args) -> {
                    // Methods called without arguments have no target and fall through to the null
                    // return.
                    Object target = args == null ? null : args[0];
                    if (target instanceof TimetableProvider) {
                        TimetableProviderInjector.injectDatabaseHelper((TimetableProvider) target, helper);
                    } else if (target instanceof ScheduledStopsProvider) {
                        ScheduledStopsProviderInjector.injectDatabaseHelper((ScheduledStopsProvider) target, helper);
                    } else if (target instanceof LocationsProvider) {
                        LocationsProviderInjector.injectDatabaseHelper((LocationsProvider) target, helper);
                        LocationsProviderInjector.injectMapRefresher((LocationsProvider) target, mapRefresher);
                    }
                    return null;
                }));
        // The providers are registered after Components.set, so anything a provider asks of the
        // component while starting reaches the proxy.
        Robolectric.setupContentProvider(TimetableProvider.class, TimetableProvider.AUTHORITY);
        Robolectric.setupContentProvider(ScheduledStopsProvider.class, ScheduledStopsProvider.AUTHORITY);
        Robolectric.setupContentProvider(LocationsProvider.class, LocationsProvider.authority);
        resolver = context.getContentResolver();
    }

    /**
     * The service number is made from the start time, so the rows differ: 3000 gives "M3000". A
     * null keep flag is stored as SQL NULL.
     */
    private static ContentValues departure(String stopCode, long startTime, Integer keep) {
        ContentValues values = new ContentValues();
        values.put(DbColumns.STOP_CODE.getName(), stopCode);
        values.put(DbColumns.START_TIME.getName(), startTime);
        values.put(DbColumns.SERVICE_NUMBER.getName(), "M" + startTime);
        values.put(DbColumns.KEEP_FLAG.getName(), keep);
        return values;
    }

    /**
     * Counts every row at the uri and closes the cursor through try-with-resources.
     */
    private int count(android.net.Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void givesAStopsDeparturesFromATimeEarliestFirst() {
        ContentValues stop = new ContentValues();
        stop.put(DbColumns.CODE.getName(), "200060");
        stop.put(DbColumns.SHORT_NAME.getName(), "Central");
        resolver.insert(ScheduledStopsProvider.STOPS_URI, stop);
        // bulkInsert reports all three rows, including the one at another stop code, which the
        // later filter has to exclude.
        assertEquals(3, resolver.bulkInsert(TimetableProvider.SERVICES_TABLE.getContentUri(), new ContentValues[] {
                departure("200060", 3000, null), departure("200060", 1000, null), departure("200070", 2000, null)}));
        resolver.insert(TimetableProvider.SERVICES_TABLE.getContentUri(), departure("200060", 2000, null));

        try (Cursor stops = resolver.query(ScheduledStopsProvider.STOPS_URI, null,
                DbColumns.CODE + " = ?", new String[] {"200060"}, null)) {
            assertEquals(1, stops.getCount());
        }
        // Of the times 3000, 1000 and 2000 at stop 200060, the filter start >= 1500 keeps 2000 and
        // 3000. No sort order is passed, so the earliest-first order comes from the provider.
        try (Cursor departures = resolver.query(TimetableProvider.SERVICES_TABLE.getContentUri(), null,
                DbColumns.STOP_CODE + " = ? AND " + DbColumns.START_TIME + " >= ?", new String[] {"200060", "1500"}, null)) {
            assertEquals(2, departures.getCount());
            departures.moveToFirst();
            assertEquals(2000, departures.getLong(departures.getColumnIndexOrThrow(DbColumns.START_TIME.getName())));
            departures.moveToNext();
            assertEquals(3000, departures.getLong(departures.getColumnIndexOrThrow(DbColumns.START_TIME.getName())));
        }
    }

    @Test
    public void savesLocationsAndServesTheFavouritesJoinedWithTheirStops() {
        // Subscribed before the saves, so each save's refresh is counted; two saves must give two
        // values.
        TestSubscriber<Object> mapRefreshes = new TestSubscriber<>();
        mapRefresher.getRefreshSignal().subscribe(mapRefreshes);
        Location place = new Location();
        place.setName("Home");
        place.setLat(-33.87);
        place.setLon(151.2);
        LocationsProvider.saveLocation(context, place);
        ScheduledStop stop = new ScheduledStop(new Location());
        stop.setName("Central Station");
        stop.setCode("200060");
        stop.isFavourite(true);
        LocationsProvider.saveLocation(context, stop);

        assertEquals(2, count(LocationsProvider.locationsUri));
        mapRefreshes.assertValueCount(2);
        // Only the stop marked favourite is listed; the plain "Home" place saved beside it is not.
        try (Cursor favourites = resolver.query(LocationsProvider.favouritesUri, LocationsProvider.locationProjection, null, null, null)) {
            assertEquals(1, favourites.getCount());
            favourites.moveToFirst();
            assertEquals("Central Station", favourites.getString(favourites.getColumnIndexOrThrow(DbColumns.NAME.getName())));
            long id = favourites.getLong(favourites.getColumnIndexOrThrow(DbColumns.ID.getName()));
            // getLocation looks up a row by id and maps it with the given function. For an id with
            // no row, such as 999 below, it returns null.
            Location found = LocationsProvider.getLocation(context, id, cursor -> {
                Location location = new Location();
                location.setName(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.NAME.getName())));
                return location;
            });
            assertEquals("Central Station", found.getName());
        }
        assertNull(LocationsProvider.getLocation(context, 999, cursor -> new Location()));
        // The stops join of the favourites view reads the stop's columns.
        assertNotNull(resolver.query(LocationsProvider.favouritesUri, LocationsProvider.stopProjection, null, null, null));
    }

    @Test
    public void purgesDepartedUnkeptDeparturesAndUnusedLocations() {
        // Times here are epoch seconds, as the provider stores them.
        long now = System.currentTimeMillis() / 1000;
        // Three departures started an hour ago with keep flags null, 0 and 1, one ten minutes ago
        // and one ten minutes ahead; after the purge exactly three of the five must remain.
        resolver.bulkInsert(TimetableProvider.SERVICES_TABLE.getContentUri(), new ContentValues[] {
                departure("200060", now - 3600, null), departure("200060", now - 3600, 0),
                departure("200060", now - 3600, 1), departure("200060", now - 600, null),
                departure("200060", now + 600, null)});
        // Four location rows share a name and a zero live reference count. Each copy adds one
        // column: a favourite id, a position, or a live count of 1. The first has none of these,
        // and one of the four is expected to be purged.
        ContentValues unused = new ContentValues();
        unused.put(DbColumns.NAME.getName(), "vehicle");
        unused.put(DbColumns.LIVE_REF_COUNT.getName(), 0);
        ContentValues favourite = new ContentValues(unused);
        favourite.put(DbColumns.FAVOURITE_ID.getName(), 4);
        ContentValues placed = new ContentValues(unused);
        placed.put(DbColumns.LAT.getName(), -33.87);
        placed.put(DbColumns.LON.getName(), 151.2);
        ContentValues live = new ContentValues(unused);
        live.put(DbColumns.LIVE_REF_COUNT.getName(), 1);
        for (ContentValues row : new ContentValues[] {unused, favourite, placed, live}) {
            resolver.insert(LocationsProvider.locationsUri, row);
        }

        // The anonymous subclass attaches the test context in an instance initializer, so
        // onHandleWork can be called directly and runs synchronously.
        new PurgeDatabaseService() {
            { attachBaseContext(context); }
        }.onHandleWork(new Intent());

        assertEquals(3, count(TimetableProvider.SERVICES_TABLE.getContentUri()));
        assertEquals(3, count(LocationsProvider.locationsUri));
    }
}
