/*
 * Shows a dialog for picking a day and a 12-hour clock time, and broadcasts the result on the
 * app's event bus. newInstance packs the time type, initiator id, optional title and starting time
 * into arguments. onCreate picks the title from the type, and onCreateDialog builds four wheel
 * views and sets their positions from the starting time. Pressing Done runs onClick, which reads
 * the wheels back into a Time, converts AM/PM to a 24-hour value, posts a TimeInfo carrying the
 * type and initiator id, and then dismisses the dialog.
 */
package com.elrilin.android.tripgo.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.tripgo.model.TimeInfo;
import com.elrilin.android.tripgo.view.FlatDialogBuilder;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeDatePickerFragment extends DialogFragment implements View.OnClickListener {

    private String title;
    private String initiatorId;
    private int timeType;
    private WheelView hoursView;
    private WheelView minutesView;
    private WheelView amPmView;
    private WheelView daysView;
    private NumericWheelAdapter hoursAdapter;
    private NumericWheelAdapter minutesAdapter;
    private kankan.wheel.widget.adapters.ArrayWheelAdapter<String> amPmAdapter;
    private kankan.wheel.widget.adapters.DayArrayAdapter daysAdapter;
    private Calendar calendar;
    /**
     * When false, the hour, minute and AM/PM wheels are hidden and onClick uses midnight on the
     * chosen day.
     */
    private boolean wheelsVisible = true;

    public static TimeDatePickerFragment newInstance(int timeType, String initiatorId, String title, long initialTimeInMillis) {
        Bundle args = new Bundle();
        args.putString("initiatorId", initiatorId);
        args.putInt("timeType", timeType);
        args.putLong("initialTimeInMillis", initialTimeInMillis);

        // An empty title is left out, so onCreate falls back to the default set-time string for
        // it.
        if (!TextUtils.isEmpty(title)) {
            args.putString("title", title);
        }

        TimeDatePickerFragment timeDatePickerFragment = new TimeDatePickerFragment();
        timeDatePickerFragment.setArguments(args);
        return timeDatePickerFragment;
    }

    public static TimeDatePickerFragment newInstanceForNow(String title) {
        return TimeDatePickerFragment.newInstance(200, null, title, System.currentTimeMillis());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeType = getArguments().getInt("timeType");

        // Types 1 and 2 use fixed start and end titles and ignore any title argument.
        if (timeType == 1) {
            title = getString(R.string.set_start_time);

        } else if (timeType == 2) {
            title = getString(R.string.set_end_time);

        } else {
            // check if we have a title to show
            title = getArguments().getString("title");

            // use the default "set time" title
            if (title == null) {
                title = getString(R.string.set_time);
            }
        }

        initiatorId = getArguments().getString("initiatorId");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FlatDialogBuilder dialogBuilder = new FlatDialogBuilder(getActivity());
        final Dialog dialog = dialogBuilder.setTitle(title)
                .setContentLayout(R.layout.dialog_time_date_picker)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Done goes through the View.OnClickListener method with a null view,
                        // which onClick never reads.
                        TimeDatePickerFragment.this.onClick(null);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .build();

        View rootView = dialogBuilder.getContentView();

        //Set up hours view
        hoursView = (WheelView) rootView.findViewById(R.id.hoursView);
        // The adapter starts at 1, so an index is the value minus one: index 0 shows 01 and index
        // 11 shows 12.
        hoursAdapter = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");
        hoursAdapter.setItemResource(R.layout.v4_view_wheel_time);
        hoursAdapter.setItemTextResource(R.id.text);
        hoursView.setViewAdapter(hoursAdapter);
        hoursView.setCyclic(true);

        //Set up minute view
        minutesView = (WheelView) rootView.findViewById(R.id.minutesView);
        // The range starts at 0, so a minute's index equals its value.
        minutesAdapter = new NumericWheelAdapter(getActivity(), 0, 59, "%02d");
        minutesAdapter.setItemResource(R.layout.v4_view_wheel_time);
        minutesAdapter.setItemTextResource(R.id.text);
        minutesView.setViewAdapter(minutesAdapter);
        minutesView.setCyclic(true);

        //Set up AM/PM view
        amPmView = (WheelView) rootView.findViewById(R.id.amPmView);
        // Index 0 is AM and 1 is PM, matching Calendar.AM_PM's values, so the starting index comes
        // straight from the calendar.
        amPmAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(getActivity(), new String[] { "AM", "PM" });
        amPmAdapter.setItemResource(R.layout.v4_view_wheel_time);
        amPmAdapter.setItemTextResource(R.id.text);
        amPmView.setViewAdapter(amPmAdapter);

        if (!wheelsVisible) {
            hoursView.setVisibility(View.GONE);
            minutesView.setVisibility(View.GONE);
            amPmView.setVisibility(View.GONE);
        }

        long initialTimeInMillis = getArguments().getLong("initialTimeInMillis");
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialTimeInMillis);

        // For a start of 3:45 PM, HOUR is 3, so item 2 shows 03; the minute item is 45, and AM_PM
        // gives item 1, PM.
        hoursView.setCurrentItem(calendar.get(Calendar.HOUR) - 1);
        minutesView.setCurrentItem(calendar.get(Calendar.MINUTE));
        amPmView.setCurrentItem(calendar.get(Calendar.AM_PM));

        //Set up days view
        daysView = (WheelView) rootView.findViewById(R.id.daysView);
        daysAdapter = new kankan.wheel.widget.adapters.DayArrayAdapter(getActivity(), calendar, 60);
        daysView.setViewAdapter(daysAdapter);
        // The day wheel starts at index 30. In onClick, daysAdapter.getValue maps the selected
        // index back to that day's time in millis.
        daysView.setCurrentItem(30);

        return dialog;
    }

    @Override
    public void onClick(View view) {
        int hour;
        int minute;
        String amOrPm;
        if(wheelsVisible) {
            int hourIndex = hoursView.getCurrentItem();
            int minuteIndex = minutesView.getCurrentItem();
            int amOrPmIndex = amPmView.getCurrentItem();

            hour = hoursAdapter.getValue(hourIndex);
            minute = minutesAdapter.getValue(minuteIndex);
            amOrPm = amPmAdapter.getItem(amOrPmIndex);
        }
        else {
            hour = 0;
            minute = 0;
            amOrPm = "AM";
        }

        int currentDayIndex = daysView.getCurrentItem();
        // The chosen day's millis are loaded into a Time and normalized, so its date fields are
        // filled before the hour and minute are overwritten.
        long selectedDayInMillis = daysAdapter.getValue(currentDayIndex);

        Time selectedDayOfWeek = new Time();
        selectedDayOfWeek.set(selectedDayInMillis);
        selectedDayOfWeek.normalize(false);

        // hour % 12 maps the wheel's 12 to 0, so 12 AM becomes hour 0 and 12 PM becomes 12. For 3
        // PM, finalHour is 3 and the stored hour is 15.
        int finalHour = hour % 12;

        if (amOrPm.equalsIgnoreCase("AM")) {
            selectedDayOfWeek.hour = finalHour;
        } else {
            selectedDayOfWeek.hour = finalHour + 12;
        }
        selectedDayOfWeek.minute = minute;
        // Normalizing again recomputes the remaining fields from the new hour and minute.
        selectedDayOfWeek.normalize(false);

        // Receivers tell pickers apart by timeType and initiatorId; initiatorId is null when the
        // picker came from newInstanceForNow.
        BaseApp.getComponent().bus().post(new TimeInfo(timeType, initiatorId, selectedDayOfWeek));

        dismiss();
    }
}
