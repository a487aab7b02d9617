/*
 * Shows the stop list from OptusStopsViewModel and wires the model's streams to the UI. onCreate
 * injects the view model, so it must run before onCreateView reads it. onCreateView inflates the
 * binding and mirrors the loading flag onto the swipe-refresh spinner. It also starts the load,
 * shows a snackbar on errors and turns stop taps into activity launches. Each subscription ends
 * when the view is destroyed.
 */
package com.ixtevik.android.tripplanner.timetables

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.databinding.OptusTimetablesBinding
import com.ixtevik.android.tripplanner.fragment.BaseFragment
import com.ixtevik.android.tripplanner.optustimetables.OptusStopsViewModel
import com.ixtevik.android.tripplanner.optustimetables.StationMapActivity
import com.ixtevik.android.tripplanner.optustimetables.StopItemViewModel
import com.ixtevik.android.tripplanner.optustimetables.TimetablesComponent
import com.google.android.material.snackbar.Snackbar
import com.elrilin.android.common.model.ScheduledStop
import javax.inject.Inject
import me.tatarka.bindingcollectionadapter2.ItemBinding
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import elrilin.observables.observeBoolean

class TimetablesFragment : BaseFragment() {

  @Inject
  internal lateinit var viewModel: OptusStopsViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Builds the component on top of the app component and fills viewModel. Until this runs,
    // reading the lateinit field throws.
    TimetablesComponent.builder()
        .module(BaseApp.getComponent())
        .build()
        .inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = OptusTimetablesBinding.inflate(inflater, container, false)
    binding.setViewModel(viewModel)
    // Each stop row inflates optus_stop and receives its StopItemViewModel as the binding's
    // viewModel variable.
    binding.setAdapter(ItemBinding.of<StopItemViewModel>(BR.viewModel, R.layout.optus_stop))

    // Loading changes are moved to the main thread before they reach the spinner, because views
    // may only be changed there.
    viewModel.loading
        .observeBoolean()
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(subjects.viewDestroyed())
        .subscribe(RefreshObserver(binding))

    binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
          viewModel.refresh()
      }
    })

    // Subscribing with no callbacks only starts the load; the emitted items are not read here.
    viewModel.loadStopItems()
        .takeUntil(subjects.viewDestroyed())
        .subscribe()

    // Every error shows the same short snackbar, and the throwable itself is ignored.
    viewModel.errors
        .takeUntil(subjects.viewDestroyed())
        .subscribe(object : Action1<Throwable> {
            override fun call(error: Throwable?) {
                Snackbar.make(binding.root, getString(R.string.unable_to_get_stops), Snackbar.LENGTH_SHORT).show()
            }
        })

    // A plain tap on a stop opens that stop's timetable.
    viewModel.stopTaps
        .takeUntil(subjects.viewDestroyed())
        .map(object : Func1<ScheduledStop, Intent> {
            override fun call(stop: ScheduledStop): Intent {
                return createStopIntent(stop)
            }

            private fun createStopIntent(stop: ScheduledStop): Intent {
                return ViewTimetableActivity.createStopIntent(activity as Activity, stop)
            }
        })
            .subscribe(object : Action1<Intent> {
                override fun call(intent: Intent) {
                    startActivity(intent)
                }
            })

      // This second tap stream opens the station map and passes only the stop's code.
      viewModel.stopOnTaps
            .takeUntil(subjects.viewDestroyed())
            .map(object : Func1<ScheduledStop, Intent> {
                override fun call(stop: ScheduledStop): Intent {
                    return createStopIntent(stop)
                }

                internal fun createStopIntent(stop: ScheduledStop): Intent {
                    return StationMapActivity.createIntent(activity as Activity, stop.getCode())
                }
            })
            .subscribe(object : Action1<Intent> {
                override fun call(intent: Intent) {
                    startActivity(intent)
                }
            })

    return binding.root
  }

  /**
   * Nested rather than inner, so it holds only the binding and no reference to the fragment.
   */
  private class RefreshObserver constructor(private val binding: OptusTimetablesBinding) : Action1<Boolean> {

      override fun call(refreshing: Boolean?) {
          // The non-null assertion requires that the loading stream never emits null.
          updateRefreshing(refreshing!!)
      }

      private fun updateRefreshing(refreshing: Boolean) {
          binding.swipeRefresh.isRefreshing = refreshing
      }
  }
}
