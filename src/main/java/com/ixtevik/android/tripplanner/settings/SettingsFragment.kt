/*
 * Builds the settings screen from preference XML resources and ties each entry to a summary, a
 * target activity or a click action. Change listeners refresh summaries as the user edits, and a
 * map type change is also posted on the bus. The transport entry uses the least recently used
 * region. If there is none, it starts a city picker and reads the result that onActivityResult
 * pushes into a subject, then resolves the city into a region before opening the mode selector.
 */
package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.account.MyAccountActivity
import com.ixtevik.android.tripplanner.cities.CityPickerActivity
import com.ixtevik.android.tripplanner.coreutils.getStringWithFixedFlavorName
import com.ixtevik.android.tripplanner.fragment.RxPreferenceFragment
import com.ixtevik.android.tripplanner.mybookings.MyBookingsActivity
import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity
import com.ixtevik.android.tripplanner.transport.TransportModeSelectorActivity
import com.ixtevik.android.tripplanner.util.PrefUtils
import com.ixtevik.android.tripplanner.util.DiagnosticsUtils
import com.ixtevik.android.tripplanner.util.VersionUtils
import com.ixtevik.android.tripplanner.util.logError
import com.google.android.gms.maps.GoogleMap
import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.RegionService
import com.squareup.otto.Bus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import elrilin.calendarselector.CalendarPreferencesActivity
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripgo.onboarding.ModeCountSource
import java.util.Locale

class SettingsFragment : RxPreferenceFragment() {

    lateinit var preferenceScreenResIds: IntArray
    lateinit var regionService: RegionService
    lateinit var viewModel: WeekStartRegionHolder
    lateinit var currentPagePositionRepository: ModeCountSource
    lateinit var reportBug: ReportBug
    lateinit var bus: Bus

    /**
     * As a PublishSubject it keeps no past values, so only subscribers present when a result
     * arrives receive it.
     */
    private val resultSubject = PublishSubject.create<ActivityResult>()

    private var cityPickerRequestCode: Int = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The lateinit fields below are first read after this call; any still unset then throws
        // UninitializedPropertyAccessException.
        BaseApp.getComponent().settingsView().showSettings(this)
        // Set before the resources are added, so the inflated preferences read and write this
        // private file and not the default one.
        preferenceManager.apply {
            sharedPreferencesName = "tripgo_preferences"
            sharedPreferencesMode = Context.MODE_PRIVATE
        }

        // All listed screens are merged into one hierarchy in array order. The lookups below use
        // !! for keys that must exist and ?. for keys that may be absent.
        for (id in preferenceScreenResIds) {
            addPreferencesFromResource(id)
        }

        val pref = PrefUtils.getInstance(activity)
        findPreference<Preference>("Transport")!!.run {
            setOnPreferenceClickListener {
                // Without a known region, let the user pick a city and resolve the region from it.
                viewModel.getLeastRecentlyUsedRegion()
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(subscriptions.viewDestroyed())
                    .switchIfEmpty(Observable.defer {
                        // Runs only when the region source completes without a value, because
                        // defer postpones building this branch until switchIfEmpty subscribes to
                        // it.
                        val intent = CityPickerActivity.createIntent(activity!!, null
                        )
                        startActivityForResult(intent, cityPickerRequestCode)
                        // Subscribed right after launching the picker, so it listens before
                        // onActivityResult can fire. first() takes the next result of any request
                        // code; if that result fails the filter, the chain completes and nothing
                        // opens.
                        resultSubject
                            .asObservable()
                            .first()
                            .filter { it.requestCode == cityPickerRequestCode && it.isOk }
                            .map { it.data!!.getParcelableExtra<Location>("city") }
                            .flatMap { regionService.getRegionByLocation(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                    })
                    .subscribe(
                        {
                            startActivity(TransportModeSelectorActivity.newIntent(activity!!, it))
                        },
                        ::logError
                    )

                // Returning false leaves the click unhandled, so the preference's own fragment or
                // intent handling still runs.
                false
            }
        }

        findPreference<Preference>(getString(R.string.pref_version))!!.run {
            // Locale.US keeps the digits fixed. For example, version "5.1" with code 412 shows
            // "5.1 (412)".
            summary = String.format(Locale.US, "%s (%d)", DiagnosticsUtils.getAppVersion(activity), VersionUtils.getVersionCode(activity))
        }

        findPreference<Preference>(getString(R.string.pref_contact))!!.run {
            setOnPreferenceClickListener {
                // Does nothing while the fragment has no activity; true marks the click as
                // handled.
                activity?.let { reportBug.report(it, RequestBuilder()) }
                true
            }
        }

        val distanceUnitPreference = findPreference<Preference>(getString(R.string.pref_distance_unit))!!

        distanceUnitPreference.run {
            // Returning true lets the new value be saved; the summary shows its label, not the raw
            // value.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                preference.summary = distanceUnitLabel(newValue.toString())
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_map_type))!!.run {
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                val mapType = Integer.parseInt(newValue.toString())
                preference.summary = mapTypeName(mapType)
                // Lets bus subscribers switch the map without rereading preferences.
                bus.post(
                    MapTypeChange(
                        mapType
                    )
                )
                true
            }

            // The initial summary comes from the stored value, so it is correct before any change.
            summary = mapTypeName(getSavedMapType(activity!!))
        }

        findPreference<Preference>(getString(R.string.pref_calendar_inclusion))!!.run {
            applyCalendarSummary(this)
            // No click listener is set, so a click opens this intent.
            intent = Intent(activity, CalendarPreferencesActivity::class.java)
        }



        // The cast throws if the key is missing or the entry is not a ListPreference.
        val weekStartPreference = findPreference<Preference>(getString(R.string.pref_week_start)) as ListPreference
        weekStartPreference.apply {
            setEntries(viewModel.weekStartPreferenceViewModel.dayNamesOfWeek)
            entryValues = viewModel.weekStartPreferenceViewModel.dayValuesOfWeek
        }
        viewModel.weekStartPreferenceViewModel.whenDefaultWeekStartUnset {
            weekStartPreference.value = it
        }

        // A stored non-empty unit replaces the XML summary; null or "" leave it unchanged.
        pref.get(getString(R.string.pref_distance_unit), null)?.let {
            if (!TextUtils.isEmpty(it)) {
                distanceUnitPreference.summary = distanceUnitLabel(it)
            }
        }


        // Optional entry, skipped when the loaded screens do not contain it.
        findPreference<Preference>(getString(R.string.pref_my_bookings))?.run {
            intent = Intent(activity, MyBookingsActivity::class.java)
        }

        findPreference<Preference>(getString(R.string.pref_my_account))?.run {
            intent = Intent(activity, MyAccountActivity::class.java)
        }

        findPreference<Preference>(getString(R.string.pref_trip_preferences))!!.run {
            intent = Intent(activity, PrioritiesActivity::class.java)
        }

        findPreference<Preference>(getString(R.string.pref_welcome_screens))?.apply {
            setOnPreferenceClickListener {
                // The returned observable is subscribed without handlers and is not awaited before
                // onboarding starts.
                currentPagePositionRepository.setModeIncluded(0).subscribe()
                startActivity(Intent(activity!!, OnboardingActivity::class.java))
                true
            }
        }
        val nationalHighWayPref = findPreference<Preference>(
            getString(R.string.pref_navigation_type)
        )
        nationalHighWayPref?.apply {
            // Shows the stored raw string, or an empty one when none is saved; later changes also
            // show the raw new value.
            summary = preferenceManager.sharedPreferences.getString(key,"")
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                preference.summary = newValue.toString()
                true
            }
        }

    }

    private fun applyCalendarSummary(pref: Preference) {
        pref.summary = resources.getStringWithFixedFlavorName(
           R.string.events_from_those_calendars_will_be_used_in_planning_your_day)
    }

    /**
     * For example, "metric" gives the km label, while "imperial" and any unknown value both give
     * mi.
     */
    private fun distanceUnitLabel(distanceUnit: String): String {
        return if (TextUtils.equals("auto", distanceUnit)) {
            getString(R.string.auto)
        } else if (TextUtils.equals("metric", distanceUnit)) {
            getString(R.string.km)
        } else if (TextUtils.equals("imperial", distanceUnit)) {
            getString(R.string.mi)
        } else {
            getString(R.string.mi)
        }
    }

    /**
     * map_types must hold at least three entries: index 1 for hybrid, 2 for satellite, and 0 for
     * normal and every other type.
     */
    private fun mapTypeName(mapType: Int): String {
        val types = resources.getStringArray(R.array.map_types)
        return if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
            types[1]
        } else if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
            types[2]
        } else {
            types[0]
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its request code; the transport flow's filter picks
        // the one it needs.
        resultSubject.onNext(
            ActivityResult(
                requestCode,
                resultCode,
                data
            )
        )
    }

    companion object {
        /**
         * Static, so map code can read the saved type without this fragment. The value is stored
         * as a string, defaults to MAP_TYPE_NORMAL and is parsed back to an Int.
         */
        fun getSavedMapType(context: Context): Int {
            val pref = PrefUtils.getInstance(context)
            val mapTypeDefault = GoogleMap.MAP_TYPE_NORMAL.toString()
            return Integer.parseInt(
                pref.get(context.getString(R.string.pref_map_type), mapTypeDefault)
            )
        }
    }

    /**
     * Bus event carrying the newly chosen GoogleMap map type constant.
     */
    class MapTypeChange(val mapType: Int)
}
