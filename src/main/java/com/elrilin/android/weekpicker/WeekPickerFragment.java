/*
 * Builds a pager of week pages around a fixed date, and the inner adapter makes each page as a
 * WeekView of day cells on demand. The week a page shows comes from the arguments alone. The
 * selectedDate field follows taps, so pages built later mark the newest choice. Taps reach the
 * listener only while enabled, and setNoInternet keeps that flag in step with the pager's swipe
 * lock.
 */
package com.elrilin.android.weekpicker;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a week a page, with the selected date's week in the middle and a year of weeks on either
 * side, and reports the day that the user taps.
 */
public class WeekPickerFragment extends Fragment {

    private static final int WEEKS = 105;
    /**
     * 105 / 2 is 52, so pages 0 to 51 come before the selected week's page and pages 53 to 104
     * come after it.
     */
    private static final int SELECTED_WEEK = WEEKS / 2;

    private OnDateSelectedListener onDateSelectedListener;
    private boolean enabled = true;
    private SwipeDisableViewPager pager;
    /**
     * Starts as the argument's date in onCreateView and is overwritten by each tap; only page
     * highlighting reads it.
     */
    private long selectedDate;

    /**
     * @param firstDayOfWeek the day each week starts on, as the week start setting stores it: 1
     *                       (Monday) to 7 (Sunday)
     */
    public static WeekPickerFragment newInstance(Calendar selectedDate, int firstDayOfWeek) {
        Bundle arguments = new Bundle();
        arguments.putLong("selectedDate", selectedDate.getTimeInMillis());
        arguments.putInt("firstDayOfWeek", firstDayOfWeek);
        WeekPickerFragment fragment = new WeekPickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /**
     * Days can be picked and weeks swiped only while enabled.
     */
    public void setNoInternet(boolean enabled) {
        // Kept in the field so that a pager created later in onCreateView starts in the same
        // state.
        this.enabled = enabled;
        if (pager != null) {
            pager.setEnabled(enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selectedDate = getArguments().getLong("selectedDate");
        pager = new SwipeDisableViewPager(inflater.getContext());
        int height = Math.round(72 * getResources().getDisplayMetrics().density);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        pager.setEnabled(enabled);
        pager.setAdapter(new WeekAdapter());
        pager.setCurrentItem(SELECTED_WEEK, false);
        return pager;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a setNoInternet call after the view is gone only updates the flag.
        pager = null;
        super.onDestroyView();
    }

    private Calendar firstDayOf(int week) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(getArguments().getLong("selectedDate"));
        // Turns the 1 to 7 setting into a Calendar day constant: 1 gives 2, which is
        // Calendar.MONDAY, and 7 gives 1, which is Calendar.SUNDAY.
        int firstDayOfWeek = getArguments().getInt("firstDayOfWeek") % 7 + 1;
        // Steps back to the week's first day. For a Wednesday (4) with Monday (2) first, (4 - 2 +
        // 7) % 7 is 2 days back. The + 7 makes a Sunday (1) go 6 days back instead of a negative
        // count.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        // Page 50 moves two weeks before the selected week, and page 54 moves two weeks after it.
        day.add(Calendar.WEEK_OF_YEAR, week - SELECTED_WEEK);
        return day;
    }

    /**
     * Compares calendar year and day of year in the default time zone, so the time of day doesn't
     * matter.
     */
    private static boolean sameDay(Calendar day, long time) {
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    private final class WeekAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return WEEKS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final WeekView weekView = new WeekView(container.getContext());
            Calendar day = firstDayOf(position);
            DateView[] dateViews = weekView.getDateViews();
            for (int i = 0; i < dateViews.length; i++) {
                final int index = i;
                // Taken before day advances, so each click listener keeps the date of its own
                // cell.
                final Date date = day.getTime();
                dateViews[i].getDayOfWeekView().setText(DateFormat.format("EEE", date));
                dateViews[i].getDayOfMonthView().setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                if (sameDay(day, selectedDate)) {
                    weekView.setSelectedIndex(i, false);
                }
                dateViews[i].setOnClickListener(view -> {
                    // Checked here because a disabled pager still passes taps through to its
                    // pages.
                    if (!enabled) {
                        return;
                    }
                    selectedDate = date.getTime();
                    weekView.setSelectedIndex(index, true);
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(date);
                    }
                });
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The page view itself is the adapter's key object, and isViewFromObject compares it
            // by identity.
            container.addView(weekView);
            return weekView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
