/*
 * Binds the personal data screen to a PersonalDataViewModel. Six included section layouts sit
 * inside notificationSection: three rows have an action and three have a switch. This binding
 * fills them with fixed strings, icons and click listeners, plus values read from the view model.
 * Six observables on the view model (three rationale strings and three checked flags) occupy slots
 * 0–5; a change in any of them, or a new view model, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings swaps the flags out, re-reads only what the bits call for, passes the
 * values to the includes and then runs their own pending bindings.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.personaldata.PersonalDataViewModel;

/**
 * Implements ClickHandler.Listener so that the four handlers built in the constructor bring taps
 * back to onClick with their ids.
 */
public class PersonalDataBinding extends PersonalDataBindingBase
		implements com.ixtevik.android.tripplanner.generated.callback.ClickHandler.Listener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// 11 is the total slot count: 0–2 for views in this layout, 3–8 for the included bindings
		// and 9–10 for views found by id.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		// Index 1 is notificationSection, so the six includes are inflated inside it. They are
		// stored at slots 3–8 in the order of the names, so names, slots and layout ids must stay
		// aligned position by position.
		sIncludes.setIncludes(1,
				new String[] { "my_personal_data_section", "my_personal_data_section", "my_personal_data_section",
						"my_personal_data_switch_section", "my_personal_data_switch_section",
						"my_personal_data_switch_section" },
				new int[] { 3, 4, 5, 6, 7, 8 },
				new int[] { R.layout.my_personal_data_section, R.layout.my_personal_data_section,
						R.layout.my_personal_data_section, R.layout.my_personal_data_switch_section,
						R.layout.my_personal_data_switch_section, R.layout.my_personal_data_switch_section });
		// toolbar and privacyNotice have ids but no bound values. They are found by id into slots
		// 9 and 10 and handed to PersonalDataBindingBase.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 9);
		sViewsWithIds.put(R.id.privacyNotice, 10);
	}

	/**
	 * transportSection, etasSection and analyticsSection come from
	 * my_personal_data_switch_section. The PersonalDataSectionBinding fields come from
	 * my_personal_data_section.
	 */
	@NonNull
	private final SwitchRowBinding transportSection;
	@NonNull
	private final SwitchRowBinding analyticsSection;
	@NonNull
	private final OnClickListener settingsClickListener;
	@NonNull
	private final LinearLayout notificationSection;
	/**
	 * Holds the pending-change bits described in the flag mapping at the end. The constructor's
	 * invalidateAll replaces the -1 start value with 0x80, and every access is inside synchronized
	 * (this).
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final SwitchRowBinding etasSection;
	@NonNull
	private final LinearLayout generalSection;
	@NonNull
	private final PersonalDataSectionBinding deviceDataSection;
	@NonNull
	private final PersonalDataSectionBinding calendarSection;
	@NonNull
	private final Button settingsButton;
	@NonNull
	private final OnClickListener editTransportClickListener;
	@NonNull
	private final OnClickListener deviceDataClickListener;
	@NonNull
	private final OnClickListener calendarClickListener;
	@NonNull
	private final PersonalDataSectionBinding editTransportSection;

	public PersonalDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private PersonalDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 6 is the number of observable slots. Slots 10 and 9 of the mapped array go to the base
		// class as privacyNotice and toolbar.
		super(bindingComponent, root, 6, (TextView) bindings[10], (Toolbar) bindings[9]);
		this.generalSection = (LinearLayout) bindings[0];
		this.generalSection.setTag(null);
		this.notificationSection = (LinearLayout) bindings[1];
		this.notificationSection.setTag(null);
		this.editTransportSection = (PersonalDataSectionBinding) bindings[3];
		// Links each include to this binding, so a rebind request from the include is forwarded
		// here and then run through executeBindingsOn.
		setContainedBinding(this.editTransportSection);
		this.calendarSection = (PersonalDataSectionBinding) bindings[4];
		setContainedBinding(this.calendarSection);
		this.deviceDataSection = (PersonalDataSectionBinding) bindings[5];
		setContainedBinding(this.deviceDataSection);
		this.etasSection = (SwitchRowBinding) bindings[6];
		setContainedBinding(this.etasSection);
		this.transportSection = (SwitchRowBinding) bindings[7];
		setContainedBinding(this.transportSection);
		this.analyticsSection = (SwitchRowBinding) bindings[8];
		setContainedBinding(this.analyticsSection);
		this.settingsButton = (Button) bindings[2];
		this.settingsButton.setTag(null);
		setRootTag(root);
		// listeners
		this.settingsClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 4);
		this.editTransportClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 1);
		this.deviceDataClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 3);
		this.calendarClickListener = new com.ixtevik.android.tripplanner.generated.callback.ClickHandler(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 matches every mask in executeBindings. The six includes are invalidated as
			// well, so the next pass redoes all fixed text and every view model read.
			dirtyFlags = 0x80L;
		}
		this.editTransportSection.invalidateAll();
		this.calendarSection.invalidateAll();
		this.deviceDataSection.invalidateAll();
		this.etasSection.invalidateAll();
		this.transportSection.invalidateAll();
		this.analyticsSection.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in any include also counts, because the includes' bindings run from this
		// binding's pass.
		if (this.editTransportSection.hasPendingBindings()) {
			return true;
		}
		if (this.calendarSection.hasPendingBindings()) {
			return true;
		}
		if (this.deviceDataSection.hasPendingBindings()) {
			return true;
		}
		if (this.etasSection.hasPendingBindings()) {
			return true;
		}
		if (this.transportSection.hasPendingBindings()) {
			return true;
		}
		if (this.analyticsSection.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only BR.viewModel is recognised and is passed to setPersonalData. Any other id returns
		// false.
		if (BR.viewModel == variableId) {
			setPersonalData((PersonalDataViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Sets bit 0x40, which every view model mask (0xc1 to 0xe0, and 0xc0) contains. The next pass
	 * therefore re-reads and re-registers all six observables and trackingEnabled, but does not
	 * rerun the fixed-text block. Null is accepted and clears all registrations.
	 */
	@Override
	public void setPersonalData(@Nullable PersonalDataViewModel PersonalData) {
		this.personalData = PersonalData;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	/**
	 * Passes the owner on to each include so all of them observe under the same lifecycle as this
	 * binding.
	 */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.editTransportSection.setLifecycleOwner(lifecycleOwner);
		this.calendarSection.setLifecycleOwner(lifecycleOwner);
		this.deviceDataSection.setLifecycleOwner(lifecycleOwner);
		this.etasSection.setLifecycleOwner(lifecycleOwner);
		this.transportSection.setLifecycleOwner(lifecycleOwner);
		this.analyticsSection.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * localFieldId is the slot given to updateRegistration: 0 analyticsRationale, 1
	 * analyticsChecked, 2 calendarRationale, 3 tripSelectionsChecked, 4 locationRationale, 5
	 * tripProgressChecked. Each handler sets its bit only for BR._all, the id these observables
	 * report when set, and then returns true to request a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeAnalyticsRationale((ObservableField<String>) object, fieldId);
		case 1:
			return onChangeAnalyticsChecked((ObservableBoolean) object, fieldId);
		case 2:
			return onChangeCalendarRationale((ObservableField<String>) object, fieldId);
		case 3:
			return onChangeTripSelectionsChecked((ObservableBoolean) object, fieldId);
		case 4:
			return onChangeLocationRationale((ObservableField<String>) object, fieldId);
		case 5:
			return onChangeTripProgressChecked((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeAnalyticsRationale(ObservableField<String> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAnalyticsChecked(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCalendarRationale(ObservableField<String> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTripSelectionsChecked(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLocationRationale(ObservableField<String> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTripProgressChecked(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing under the lock keeps flags raised during this pass for the next
		// one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// One snapshot of the view model serves the whole pass. If it is null, every string stays
		// null, every checked observable stays null and trackingEnabled stays false.
		PersonalDataViewModel personalData = this.personalData;
		int analyticsVisibility = 0;
		String analyticsRationale = null;
		ObservableBoolean analyticsChecked = null;
		ObservableBoolean tripSelectionsChecked = null;
		String calendarRationale = null;
		ObservableField<String> analyticsRationaleField = null;
		ObservableField<String> calendarRationaleField = null;
		ObservableBoolean tripProgressChecked = null;
		String locationRationale = null;
		ObservableField<String> locationRationaleField = null;
		boolean personalTrackingEnabled = false;
		// 0xff covers bits 0–7; if none are set, no view model value is read.
		if ((dirtyFlags & 0xffL) != 0) {

			// 0xc1 is invalidate-all 0x80, plus view model 0x40, plus analyticsRationale 0x1; the
			// masks below swap in 0x2, 0x4, 0x8, 0x10 and 0x20. For example, a calendarRationale
			// change sets only 0x4, so only the 0xc4 blocks run and only calendarSection's
			// description is updated.
			if ((dirtyFlags & 0xc1L) != 0) {

				if (personalData != null) {
					// read personalData.analyticsRationale
					analyticsRationaleField = personalData.getAnalyticsRationale();
				}
				// Points slot 0 at the current field and drops any earlier one, so later sets on
				// it reach onFieldChange.
				updateRegistration(0, analyticsRationaleField);

				if (analyticsRationaleField != null) {
					analyticsRationale = analyticsRationaleField.get();
				}
			}
			if ((dirtyFlags & 0xc2L) != 0) {

				if (personalData != null) {
					// read personalData.analyticsChecked
					analyticsChecked = personalData.isAnalyticsChecked();
				}
				updateRegistration(1, analyticsChecked);

				if (analyticsChecked != null) {
					analyticsChecked.get();
				}
			}
			if ((dirtyFlags & 0xc4L) != 0) {

				if (personalData != null) {
					// read personalData.calendarRationale
					calendarRationaleField = personalData.getCalendarRationale();
				}
				updateRegistration(2, calendarRationaleField);

				if (calendarRationaleField != null) {
					calendarRationale = calendarRationaleField.get();
				}
			}
			if ((dirtyFlags & 0xc8L) != 0) {

				if (personalData != null) {
					// read personalData.tripSelectionsChecked
					tripSelectionsChecked = personalData.isTripSelectionsChecked();
				}
				updateRegistration(3, tripSelectionsChecked);

				if (tripSelectionsChecked != null) {
					tripSelectionsChecked.get();
				}
			}
			if ((dirtyFlags & 0xd0L) != 0) {

				if (personalData != null) {
					// read personalData.locationRationale
					locationRationaleField = personalData.getLocationRationale();
				}
				updateRegistration(4, locationRationaleField);

				if (locationRationaleField != null) {
					locationRationale = locationRationaleField.get();
				}
			}
			if ((dirtyFlags & 0xe0L) != 0) {

				if (personalData != null) {
					// read personalData.tripProgressChecked
					tripProgressChecked = personalData.isTripProgressChecked();
				}
				updateRegistration(5, tripProgressChecked);

				if (tripProgressChecked != null) {
					tripProgressChecked.get();
				}
			}
			// trackingEnabled is read as a plain boolean, not an observable. It is therefore
			// re-read only when the view model is set or everything is invalidated (0xc0); a
			// change to it alone does not update the view.
			if ((dirtyFlags & 0xc0L) != 0) {

				if (personalData != null) {
					// read personalData.trackingEnabled
					personalTrackingEnabled = personalData.isTrackingEnabled();
				}
				if ((dirtyFlags & 0xc0L) != 0) {
					if (personalTrackingEnabled) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}

				// For example, trackingEnabled true gives VISIBLE, while false or a missing view
				// model gives GONE.
				analyticsVisibility = (personalTrackingEnabled) ? View.VISIBLE : View.GONE;
			}
		}
		// Fixed strings, icons and the four click listeners are applied only on full invalidation.
		// They are set once after construction and are not redone when the view model changes.
		if ((dirtyFlags & 0x80L) != 0) {
			this.editTransportSection.setActionText(getRoot().getResources().getString(R.string.edit_transport_modes));
			this.editTransportSection.setDescription(getRoot().getResources().getString(
					R.string.to_show_transport_options_coma_we_may_share_per_minusquery_information_of_start_location_coma_end_location_coma_and_query_time_with_transport_providers_dot_you_can_disable_each_mode_individually_coma_where_you_don_apostt_want_to_share_this_data_dot));
			this.editTransportSection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_realtime));
			this.editTransportSection.setClickListener(this.editTransportClickListener);
			this.editTransportSection
					.setTitle(getRoot().getResources().getString(R.string.real_minustime_information_for_transport_options));
			this.calendarSection.setActionText(getRoot().getResources().getString(R.string.edit_calendars));
			this.calendarSection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_agenda));
			this.calendarSection.setClickListener(this.calendarClickListener);
			this.calendarSection
					.setTitle(getRoot().getResources().getString(R.string.calendars_on_your_agenda));
			this.deviceDataSection.setActionText(getRoot().getResources().getString(R.string.open_settings_app));
			this.deviceDataSection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_access));
			this.deviceDataSection.setClickListener(this.deviceDataClickListener);
			this.deviceDataSection.setTitle(getRoot().getResources().getString(R.string.device_data));
			this.etasSection.setLabel(getRoot().getResources().getString(
					R.string.get_updated_etas_while_you_apostre_on_a_trip_by_reporting_you_current_location_back_to_our_servers_dot_this_also_helps_improve_our_travel_time_prediction_dot_we_may_share_this_data_with_our_partners_who_help_us_make_those_predictions_dot));
			this.etasSection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_realtime));
			this.etasSection.setTitle(getRoot().getResources().getString(R.string.routing_coma_etas_and_traffic));
			this.transportSection
					.setLabel(getRoot().getResources().getString(
							R.string.help_improve_transport_services_in_your_area_by_allowing_us_to_collect_information_about_which_trips_you_select_in_the_app_dot_we_aggregate_the_anomymised_data_and_provide_it_to_researchers_coma_regulators_coma_and_transport_providers_dot));
			this.transportSection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_travel));
			this.transportSection.setTitle(getRoot().getResources().getString(R.string.trip_selections));
			this.analyticsSection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_usage));
			this.analyticsSection
					.setTitle(getRoot().getResources().getString(R.string.app_usage_and_analytics));
			this.settingsButton.setOnClickListener(this.settingsClickListener);
		}
		// Each of the following blocks writes one view model value under the same mask that read
		// it, so a write always uses a value fetched in this pass.
		if ((dirtyFlags & 0xc4L) != 0) {
			this.calendarSection.setDescription(calendarRationale);
		}
		if ((dirtyFlags & 0xd0L) != 0) {
			this.deviceDataSection.setDescription(locationRationale);
		}
		if ((dirtyFlags & 0xe0L) != 0) {
			// The switch rows receive the ObservableBoolean itself, not its current value.
			this.etasSection.setChecked(tripProgressChecked);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			this.transportSection.setChecked(tripSelectionsChecked);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			// Visibility is set on the include's root view, so the whole analytics row is shown or
			// hidden.
			this.analyticsSection.getRoot().setVisibility(analyticsVisibility);
		}
		if ((dirtyFlags & 0xc1L) != 0) {
			this.analyticsSection.setLabel(analyticsRationale);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			this.analyticsSection.setChecked(analyticsChecked);
		}
		// Runs each include's pending bindings now, after it has received its values, so the
		// screen is complete within one pass.
		executeBindingsOn(this.editTransportSection);
		executeBindingsOn(this.calendarSection);
		executeBindingsOn(this.deviceDataSection);
		executeBindingsOn(this.etasSection);
		executeBindingsOn(this.transportSection);
		executeBindingsOn(this.analyticsSection);
	}

	/**
	 * Each case reads the view model at tap time and calls notifyTap only if both the view model
	 * and the named TapNotifier exist; otherwise the tap is dropped. Id 4 (settings button) goes
	 * to getScreenLaunches, 2 (calendar section) to getHelpClicks and 1 (edit transport section)
	 * to getOpenTransportModesClicked.
	 */
	@Override
	public final void onClick(int sourceId, View callbackArg0) {
		switch (sourceId) {
		case 4: {
			PersonalDataViewModel personalData = this.personalData;
			boolean personalDataJavaLangObjectNull = false;
			personalDataJavaLangObjectNull = (personalData) != (null);
			if (personalDataJavaLangObjectNull) {

				com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Unit> tap = personalData.getScreenLaunches();
				boolean tapJavaLangObjectNull = false;
				tapJavaLangObjectNull = (tap) != (null);
				if (tapJavaLangObjectNull) {

					tap.notifyTap();
				}
			}
			break;
		}
		// The device data section's tap goes to getCalendarInfoClicks.
		case 3: {
			PersonalDataViewModel personalData = this.personalData;
			boolean personalDataJavaLangObjectNull = false;
			personalDataJavaLangObjectNull = (personalData) != (null);
			if (personalDataJavaLangObjectNull) {

				com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Unit> tap = personalData.getCalendarInfoClicks();
				boolean tapJavaLangObjectNull = false;
				tapJavaLangObjectNull = (tap) != (null);
				if (tapJavaLangObjectNull) {

					tap.notifyTap();
				}
			}
			break;
		}
		case 2: {
			PersonalDataViewModel personalData = this.personalData;
			boolean personalDataJavaLangObjectNull = false;
			personalDataJavaLangObjectNull = (personalData) != (null);
			if (personalDataJavaLangObjectNull) {

				com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Unit> tap = personalData.getHelpClicks();
				boolean tapJavaLangObjectNull = false;
				tapJavaLangObjectNull = (tap) != (null);
				if (tapJavaLangObjectNull) {

					tap.notifyTap();
				}
			}
			break;
		}
		case 1: {
			PersonalDataViewModel personalData = this.personalData;
			boolean personalDataJavaLangObjectNull = false;
			personalDataJavaLangObjectNull = (personalData) != (null);
			if (personalDataJavaLangObjectNull) {

				com.ixtevik.android.tripplanner.util.TapNotifier<kotlin.Unit> tap = personalData.getOpenTransportModesClicked();
				boolean tapJavaLangObjectNull = false;
				tapJavaLangObjectNull = (tap) != (null);
				if (tapJavaLangObjectNull) {

					tap.notifyTap();
				}
			}
			break;
		}
		}
	}
	// flag mapping
	//   flag 0 (0x1L): personalData.analyticsRationale
	//   flag 1 (0x2L): personalData.analyticsChecked
	//   flag 2 (0x4L): personalData.calendarRationale
	//   flag 3 (0x8L): personalData.tripSelectionsChecked
	//   flag 4 (0x10L): personalData.locationRationale
	//   flag 5 (0x20L): personalData.tripProgressChecked
	//   flag 6 (0x40L): personalData
	//   flag 7 (0x80L): invalidate all
	//   flag 8 (0x100L): personalData.trackingEnabled is false
	//   flag 9 (0x200L): personalData.trackingEnabled is true
}
