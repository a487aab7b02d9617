/*
 * Hosts WeekPickerFragment in a bare FragmentActivity, finds the page of days that the pager is
 * showing, taps two days and checks which tap reaches the date listener. The fragment is added
 * with commitNow and the main looper is drained, so the pager has laid out its pages before the
 * test looks for the visible one.
 */
package com.elrilin.android.weekpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekPickerFragmentTest {

    /**
     * An empty host activity gives the fragment a FragmentActivity and a content container to be
     * added to.
     */
    public static class Host extends FragmentActivity {
    }

    @Test
    public void aTappedDayOfTheWeekStartingOnTheGivenDayIsReportedWhileEnabled() {
        Calendar thursday = Calendar.getInstance();
        thursday.set(2024, Calendar.MAY, 16, 9, 0, 0);
        // newInstance takes the date to show and a week start; with 1, the first cell of the week
        // is the Monday three days before the given Thursday.
        WeekPickerFragment picker = WeekPickerFragment.newInstance(thursday, 1); // Monday, as the week start setting stores it
        List<Date> picked = new ArrayList<>();
        picker.setOnDateSelectedListener(picked::add);
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        SwipeDisableViewPager pager = (SwipeDisableViewPager) picker.getView();
        WeekView week = null;
        // The pager keeps neighbouring weeks as children too; the child whose left edge equals the
        // current scroll offset is the page on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                week = (WeekView) pager.getChildAt(i);
            }
        }
        DateView[] days = week.getDateViews();
        assertEquals("13", days[0].getDayOfMonthView().getText().toString());
        // Cell 2 is the Wednesday of that week and cell 3 is the Thursday.
        days[2].performClick();
        picker.setNoInternet(false);
        days[3].performClick();

        // Only one date arrives, and it is the Wednesday: the tap made before setNoInternet(false)
        // is reported, and the tap made after it is not.
        assertEquals(1, picked.size());
        Calendar wednesday = Calendar.getInstance();
        wednesday.setTime(picked.get(0));
        assertEquals(15, wednesday.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.WEDNESDAY, wednesday.get(Calendar.DAY_OF_WEEK));
    }
}
