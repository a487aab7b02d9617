/*
 * A dialog fragment configured through its Builder's arguments: two time zones, a start time and a
 * time type. onAttach injects the TripTimeViewModel. onCreateDialog loads the arguments into it,
 * inflates a data-bound layout, and wires the spinner, time picker and buttons to it. All state
 * lives in the view model; the fragment only forwards input.
 */
package com.elrilin.android.tripgo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.databinding.DateTimePickerBinding;
import com.ixtevik.android.tripplanner.trip.planning.TripTimeViewModel;

import org.joda.time.DateTime;

/**
 * Picks leave-after or arrive-by, a day and a time. Done posts the choice through the view model
 * (a TimeSelectedEvent on the bus); Leave now posts the current time.
 */
public class NewDateTimePickerDialogFragment extends DialogFragment {
    /**
     * Package-private so the injected subcomponent can set it; it is null until onAttach runs.
     */
    TripTimeViewModel viewModel;

    @Override public void onAttach(@NonNull Context context) {
        // Injection comes before super.onAttach, so the view model is in place before
        // onCreateDialog or any callback the superclass triggers reads it.
        BaseApp.getComponent().newDateTimePickerDialogFragmentSubcomponent().inject(this);
        super.onAttach(context);
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments, as happens when it is built
        // without Builder.build.
        Bundle args = requireArguments();
        viewModel.setOriginTimeZone(args.getString("originTimeZone"));
        viewModel.setDestinationTimeZone(args.getString("destinationTimeZone"));
        // A missing time falls back to the current time, and a missing type falls back to 0. The
        // view model returns the DateTime it settled on, and that value seeds the picker below.
        DateTime time = viewModel.setTime(args.getLong("timeInMillis", System.currentTimeMillis()), args.getInt("timeType"));

        // Inflated without a parent because AlertDialog.setView attaches the root itself.
        DateTimePickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_date_time_picker, null, false);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        // The spinner lists viewModel.days() and writes each chosen position into the view model's
        // spinner selection. onNothingSelected leaves the last position unchanged.
        binding.spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, viewModel.days()));
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.getSpinnerSelection().set(position);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The picker starts at the hour and minute of the DateTime the view model returned, not at
        // the raw argument.
        binding.timePicker.setHour(time.getHourOfDay());
        binding.timePicker.setMinute(time.getMinuteOfHour());
        // Runs the pending bindings now, so the views show the view model's values before the
        // dialog is shown.
        binding.executePendingBindings();

        // Done reads the picker's hour and minute when it is clicked, not when the dialog is
        // created. Cancel has a null listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.set_time)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.done, (dialog, which) ->
                        viewModel.selectTime(binding.timePicker.getHour(), binding.timePicker.getMinute()))
                .setNeutralButton(R.string.leave_now, (dialog, which) -> viewModel.selectNow())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * The radio handlers only tell the view model which mode is chosen; their view argument is
     * unused.
     */
    public void onFirstRadioClick(View view) {
        viewModel.selectLeaveAfter();
    }

    public void onSecondRadioClick(View view) {
        viewModel.selectArriveBy();
    }

    /** The time zones of the origin and destination; either may be null. */
    public static class Builder {
        /**
         * These keys must match the ones onCreateDialog reads. A time or type left unset gets the
         * defaults there.
         */
        private final Bundle args = new Bundle();

        /**
         * Both zones are stored even when null, and onCreateDialog passes them on to the view
         * model unchanged.
         */
        public Builder(String originTimeZone, String destinationTimeZone) {
            args.putString("originTimeZone", originTimeZone);
            args.putString("destinationTimeZone", destinationTimeZone);
        }

        public Builder timeInMillis(long timeInMillis) {
            args.putLong("timeInMillis", timeInMillis);
            return this;
        }

        public Builder timeType(int timeType) {
            args.putInt("timeType", timeType);
            return this;
        }

        public NewDateTimePickerDialogFragment build() {
            NewDateTimePickerDialogFragment fragment = new NewDateTimePickerDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
