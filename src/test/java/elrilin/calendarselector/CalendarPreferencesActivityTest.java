/*
 * Checks that turning a calendar off in the preferences screen is stored where the agenda reads
 * visibility, and that the calendar then drops out of the selector screen. Both screens and the
 * inserts share one calendar provider, which setUp registers. The RxJava IO hook makes background
 * work run on the calling thread, so idling the main looper is enough for rows and stored changes
 * to appear. The test ends by tapping the selector's only remaining row and reading the Calendar
 * parcel it returns.
 */
package elrilin.calendarselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.calendar.CalendarProvider;

import elrilin.tripgo.data.calendar.CalendarVisibilityStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CalendarPreferencesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Swapping the IO scheduler for an immediate one makes queries and writes finish
        // synchronously; without it, the lists could still be empty when the main looper is idled.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Both permissions are granted before any insert or query reaches the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers the calendar provider under the calendar authority, so the resolver used by
        // insertCalendar and the activities' queries all hit the same store.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the immediate IO hook does not carry into other
        // tests.
        RxJavaHooks.reset();
    }

    @Test
    public void aCalendarTurnedOffIsLeftOutOfTheAgendaAndOfTheCalendarChoice() {
        // The list shows calendars in insert order, Work first and then Home. The returned ids are
        // what the visibility store and the result parcel are checked against.
        long work = insertCalendar("Work", 0xFF2196F3);
        long home = insertCalendar("Home", 0xFF4CAF50);

        Activity preferences = Robolectric.buildActivity(CalendarPreferencesActivity.class).setup().get();
        RecyclerView list = shownList(preferences);
        // A newly inserted calendar starts checked, meaning visible.
        assertEquals(2, list.getChildCount());
        assertEquals("Work", name(list.getChildAt(0)));
        assertEquals("Home", name(list.getChildAt(1)));
        assertTrue(checkBox(list.getChildAt(0)).isChecked());

        // Tapping the whole row, not the box, toggles it; the idle lets the stored change and the
        // rebind run before the box is read.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checkBox(list.getChildAt(0)).isChecked());

        // A fresh store over the same preferences shows that the change was persisted, not only
        // kept in the activity.
        CalendarVisibilityStore agenda = new CalendarVisibilityStore(
                new CalendarPreferencesModule(app).providePreferences());
        // Visibility is keyed by the calendar id written as a string.
        assertFalse(agenda.hasEvent(String.valueOf(work)).toBlocking().single());
        assertTrue(agenda.hasEvent(String.valueOf(home)).toBlocking().single());

        // Built after the toggle, so its query already sees Work as hidden.
        Activity selector = Robolectric.buildActivity(CalendarSelectorActivity.class).setup().get();
        RecyclerView choices = shownList(selector);
        assertEquals(1, choices.getChildCount());
        assertEquals("Home", name(choices.getChildAt(0)));

        choices.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadowSelector = shadowOf(selector);
        // Choosing a row finishes the selector with RESULT_OK and puts a Calendar under the
        // "calendar" extra; its id, name and colour must match what was inserted for Home.
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowSelector.getResultCode());
        Calendar chosen = shadowSelector.getResultIntent().getParcelableExtra("calendar");
        assertEquals(home, chosen.id());
        assertEquals("Home", chosen.name());
        assertEquals(0xFF4CAF50, chosen.color());
    }

    /**
     * Idles first so pending list updates are applied; the RecyclerView must be the first child of
     * the activity's content frame.
     */
    private RecyclerView shownList(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Returns the text of the first plain TextView in the row. CompoundButton is excluded because
     * a CheckBox is also a TextView and would otherwise be picked. Returns null when the row has
     * no such view.
     */
    private static String name(View row) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && !(child instanceof CompoundButton)) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    /**
     * First CheckBox among the row's direct children, or null when there is none.
     */
    private static CheckBox checkBox(View row) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CheckBox) {
                return (CheckBox) group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The provider answers with a content URI that ends in the new row's id, so the last path
     * segment parses to the calendar id.
     */
    private long insertCalendar(String name, int color) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, color);
        return Long.parseLong(app.getContentResolver()
                .insert(CalendarContract.Calendars.CONTENT_URI, values).getLastPathSegment());
    }
}
