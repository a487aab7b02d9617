/*
 * Supplies a wheel widget with day labels that are computed on demand from one cloned calendar, so
 * no list of days is stored. getValue turns an index into a time, and getItemText formats that
 * time or shows the today string.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.text.format.DateUtils;

import com.ixtevik.android.tripplanner.R;

import java.util.Calendar;

/**
 * The days around the given one for a wheel: the given day stands in the middle, at index
 * daysCount / 2, with the days before it above and the days after it below.
 */
public class DayArrayAdapter extends AbstractWheelTextAdapter {
    private final Calendar day;
    private final int daysCount;

    public DayArrayAdapter(Context context, Calendar day, int daysCount) {
        super(context);
        // Cloned so that later changes to the caller's calendar do not move the wheel.
        this.day = (Calendar) day.clone();
        this.daysCount = daysCount;
    }

    @Override
    public int getItemsCount() {
        return daysCount;
    }

    @Override
    protected CharSequence getItemText(int index) {
        long millis = getValue(index);
        if (DateUtils.isToday(millis)) {
            return context.getString(R.string.today);
        }
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The time of the given day moved by the item's number of days from the middle. */
    public long getValue(int index) {
        Calendar shifted = (Calendar) day.clone();
        // With daysCount 7, index 0 is three days back, 3 is the given day and 6 is three days
        // ahead. With daysCount 6, index 0 is three days back and 5 is two days ahead. Adding to
        // DAY_OF_YEAR rolls over month and year ends and keeps the time of day.
        shifted.add(Calendar.DAY_OF_YEAR, index - daysCount / 2);
        return shifted.getTimeInMillis();
    }
}
