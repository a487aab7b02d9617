/*
 * Opens the screens reachable from trip planning: location search, the date-time picker and the
 * city picker. Each search entry point writes DEPARTURE or ARRIVAL into the view model's
 * selectionType before building its SearchRequest from the view model. The two variants that pass
 * true to buildLocation differ only in that argument. The picker and the search screens go through
 * the given fragment manager, and the city picker is started for a result from the fragment.
 */
package com.ixtevik.android.tripplanner.trip.planning

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixtevik.android.tripplanner.cities.CityPickerActivity
import com.ixtevik.android.tripplanner.search.SearchLocationFragment
import com.elrilin.android.tripgo.fragment.NewDateTimePickerDialogFragment

class TripPlanNavigator
constructor(
        private val fragment: Fragment,
        private val fragmentManager: FragmentManager,
        private val viewModel: TripViewModel) {

  fun openDepartureSearch() {
    viewModel.selectionType.set(TimeDirection.DEPARTURE)
    showSearchLocation(viewModel.buildLocation())

  }

  fun openArrivalSearch() {
    viewModel.selectionType.set(TimeDirection.ARRIVAL)
    showSearchLocation(viewModel.buildLocation())
  }

  fun openDepartureSearchFromCurrentLocation() {
    viewModel.selectionType.set(TimeDirection.DEPARTURE)
    showSearchLocation(viewModel.buildLocation(true))
  }

  fun openArrivalSearchToCurrentLocation() {
    viewModel.selectionType.set(TimeDirection.ARRIVAL)
    showSearchLocation(viewModel.buildLocation(true))
  }

  fun showDateTimePicker() {
    viewModel.getRoutingParams().run {
      NewDateTimePickerDialogFragment.Builder(originTimeZone, destinationTimeZone)
              .timeInMillis(initialTimeInMillis)
              .timeType(initialTimeType)
              .build()
              .show(fragmentManager, null)
    }
  }

  fun openCityPicker() {
    // Nothing opens when the fragment has no activity or when no intent is created.
    fragment.activity?.run {
      val intent = CityPickerActivity.createIntent(this, viewModel.cameraTarget);
      if (intent != null) {
        // The result returns to this fragment's result handler with request code 0.
        fragment.startActivityForResult(intent, 0)
      }
    }
  }

  private fun showSearchLocation(
          request: SearchRequest) {

    SearchLocationFragment.Builder()
            .bounds(request.bounds)
            .near(request.near)
            .initialQuery(request.initialQuery)
            .hint(request.hint)
            .canOpenTimetable(request.canOpenTimetable)
            .build()
            .run {
      // The fragment is added over the activity's content view and pushed onto the back stack, so
      // Back removes it.
      this@TripPlanNavigator.fragmentManager.beginTransaction()
              .add(android.R.id.content, this)
              .addToBackStack(null)
              .commit()
    }
  }
}
