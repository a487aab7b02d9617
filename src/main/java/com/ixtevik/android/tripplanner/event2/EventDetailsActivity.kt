/*
 * Shows one calendar event with its details and map, bound through data binding to an injected
 * EventDetailsViewModel. onCreate injects and binds the view model, wires the clicks, turns the
 * view model's permission requests into real prompts, pushes the launch intent and subscribes to
 * the detail stream. Picked locations come back through onActivityResult and are saved by the view
 * model.
 */
package com.ixtevik.android.tripplanner.event2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.MapToggleBinding
import com.ixtevik.android.tripplanner.permissions.PermissionRequester
import com.ixtevik.android.tripplanner.permissions.genericRationale
import com.ixtevik.android.tripplanner.permissions.neverAskAgainDenialAction
import com.ixtevik.android.tripplanner.search.SearchLocationActivity
import com.ixtevik.android.tripplanner.util.MapActivity
import com.google.android.gms.maps.MapView
import javax.inject.Inject
import elrilin.calendarselector.CalendarPreferencesModule
import elrilin.rxlifecyclecomponents.bind

class EventDetailsActivity : MapActivity() {
    val locationRequestCode = 1
    private val selectLocationRequestCode = 2

    val binding: MapToggleBinding by lazy { DataBindingUtil.setContentView<MapToggleBinding>(this, R.layout.event_details) }

    override val requestPermissionsResultRelay: MapView by lazy { binding.mapView }

    @Inject
    lateinit var viewModel: EventDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before setViewModel, because viewModel is lateinit and reading it
        // earlier throws.
        BaseApp.getComponent().eventDetailsInjector(CalendarPreferencesModule(applicationContext)).inject(this)
        binding.setViewModel(viewModel)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.locationContainer.setOnClickListener {
            // Opens the search only once an event id exists; as a BehaviorSubject it replays the
            // latest id, so this normally fires at once.
            viewModel.eventIdSubject.bind(this)
                    .subscribe {
                        startActivityForResult(SearchLocationActivity.newIntent(this), locationRequestCode)
                    }
        }
        binding.toggle.setOnClickListener {
            viewModel.requestClose()
        }

        // Each requested permission group becomes a prompt with rationale and never-ask-again
        // handling, and the result goes back to the view model.
        viewModel.requestingPermission.observeRequests()
                .flatMap({ group ->
                    (this as PermissionRequester).requestPermission(group,
                            genericRationale(message = getString(R.string.access_to_your_calendar_is_required)),
                            neverAskAgainDenialAction(getString(R.string.access_to_your_calendar_is_required))
                    ).toObservable()
                })
                .bind(this)
                .subscribe { viewModel.requestingPermission.onPermissionResult(it) }

        // The MapView needs its lifecycle forwarded; null means no saved map state is restored.
        requestPermissionsResultRelay?.onCreate(null)

        // Pushed before observeEventDetails subscribes; the event id still reaches it because
        // eventIdSubject keeps the latest value.
        viewModel.pushIntent(intent)

        viewModel.observeEventDetails()
                .bind(this)
                .subscribe()

        // Skipped on recreation, so the search is not reopened after, for example, a rotation.
        if (savedInstanceState == null && intent.getBooleanExtra("showLocationSelector", false)) {
            startActivityForResult(SearchLocationActivity.newIntent(this), selectLocationRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when {
                // The screen was opened only to pick a location, so it closes once the pick is
                // saved; an OK result must carry data.
                requestCode == selectLocationRequestCode -> {
                    viewModel.saveSelectedLocation(data = data!!)
                    finish()
                }
                requestCode == locationRequestCode -> {
                    viewModel.saveSelectedLocation(data = data!!)
                }
            }
        }
    }

    companion object {
        fun newIntent(context: Context, eventId: String): Intent {
            return Intent(context, EventDetailsActivity::class.java).putExtra("eventId", eventId)
        }

        fun newIntentWithLocationSelector(context: Context, eventId: String): Intent {
            return Intent(context, EventDetailsActivity::class.java).putExtra("eventId", eventId).putExtra("showLocationSelector", true)
        }
    }
}
