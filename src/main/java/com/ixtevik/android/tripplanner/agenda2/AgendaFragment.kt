/*
 * Shows the trip agenda as a list and a map, and turns the view model's event streams into screen
 * changes. onCreate injects the fields through a subcomponent, then subscribes to view-model
 * streams that become intents (favorites, event details, trips) or permission requests handled by
 * the host activity. onCreateView inflates the binding and hosts two child fragments: a week
 * picker, rebuilt on each date emission, and a map whose GoogleMap is wrapped in a shared
 * observable. That map observable is combined with polylines, markers and camera bounds. The
 * toolbar switches panes, inserts calendar events and files bug reports with a map snapshot. Every
 * subscription is tied to the fragment lifecycle through bind(this), and injection in onCreate
 * must run before onCreateView reads viewModel.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.AgendaBinding
import com.ixtevik.android.tripplanner.event2.EventDetailsActivity
import com.ixtevik.android.tripplanner.favorites.FavoriteActivity
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.permissions.PermissionRequester
import com.ixtevik.android.tripplanner.permissions.genericRationale
import com.ixtevik.android.tripplanner.permissions.neverAskAgainDenialAction
import com.ixtevik.android.tripplanner.coreui.applyMenuTintColor
import com.ixtevik.android.tripplanner.analytics.toIntent
import com.ixtevik.android.tripplanner.binding.setVisible
import com.ixtevik.android.tripplanner.tripresult.toCameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.elrilin.android.weekpicker.WeekPickerFragment

import javax.inject.Inject
import javax.inject.Provider

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func2

import elrilin.observables.observeBoolean
import elrilin.rxlifecyclecomponents.RxFragment
import elrilin.rxlifecyclecomponents.bind
import elrilin.maps.MapSnapshotter
import elrilin.tripgo.analytics.TripOrigin.AgendaOrigin
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripgo.data.agenda.AgendaModule
import elrilin.tripgo.data.calendar.CalendarDataFactory

class AgendaFragment : RxFragment() {

  /**
   * Resolved only through get() when the report-problem item is tapped, so no snapshotter is
   * requested until then.
   */
  @Inject lateinit var snapshotEncoderProvider: Provider<MapSnapshotter>
  @Inject lateinit var viewModel: AgendaViewModel2
  @Inject lateinit var favoriteStore: FavoriteRepository
  @Inject lateinit var reportBug: ReportBug

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fills every @Inject field; reading any of them before this line throws
    // UninitializedPropertyAccessException, since they are lateinit.
    BaseApp.getComponent()
        .plus(CalendarDataFactory(), AgendaModule())
        .inject(this)
    // These subscriptions have no consumer, so they only keep the view model's streams running for
    // the work done inside them.
    viewModel.observeShouldSetUp().bind(this).subscribe()
    viewModel.getSubtitleUpdates().bind(this).subscribe()
    viewModel.getShouldSetUpEvents().bind(this).subscribe()
    // The host activity must implement PermissionRequester, or this cast throws once a permission
    // request is emitted.
    viewModel.getRequestingPermission().observeRequests()
        .bind(this)
        .flatMap { permission ->
          (activity as PermissionRequester)
              .requestPermission(
                  permission,
                  activity!!.genericRationale(
                      message = getString(R.string.access_to_your_calendar_is_required)),
                  activity!!.neverAskAgainDenialAction(
                      message = getString(R.string.access_to_your_calendar_is_required))
              )
              .toObservable()
        }
        .subscribe {
          // The grant or denial goes back to the same requester that emitted the request.
          viewModel.getRequestingPermission().onPermissionResult(it)
        }
    viewModel.getSpecifyHomeEvents()
        .map {  // Map to Unit so that both streams can be merged.
          Unit
        }
        .mergeWith(viewModel.getViewHomeEvents().map {
          Unit
        })
        .switchMap {
          favoriteStore.observeHomeFavorite().toObservable()
        }
        .bind(this)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
          FavoriteActivity.createIntent(activity!!, it)
        }
        .subscribe {
          startActivity(it)
        }
    viewModel.getSpecifyWorkEvents()
        .map {  // Map to Unit so that both streams can be merged.
          Unit
        }
        .mergeWith(viewModel.getViewWorkEvents().map {
          Unit
        })
        .switchMap {
          favoriteStore.observeWorkFavorite().toObservable()
        }
        .bind(this)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
          FavoriteActivity.createIntent(activity!!, it)
        }
        .subscribe {
          startActivity(it)
        }
    viewModel.getViewEventEvents()
        .bind(this)
        .map {
          // Only the event id of the tapped instance is passed to the details screen.
          EventDetailsActivity.newIntent(context!!, it.eventInstance.eventId)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          startActivity(it)
        }
    viewModel.getEventLocationEvents()
        .bind(this)
        .map {
          EventDetailsActivity.newIntentWithLocationSelector(context!!,
              it.eventInstance.eventId)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          startActivity(it)
        }
    viewModel.getViewTripEvents()
        .bind(this)
        .map {
          // The trip's group uuid is wrapped as an agenda origin, and toIntent builds the screen
          // to open from it.
          return@map AgendaOrigin(it.agendaTrip.group.uuid()).toIntent(activity!!)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          startActivity(it)
        }
    viewModel.getManualTripEvents()
        .bind(this)
        .map {
          return@map AgendaOrigin(it.manualTrip.group.uuid()).toIntent(activity!!)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          startActivity(it)
        }
    // A separate lifecycle-bound subscription to the stream that onCreateView also subscribes to
    // for the week picker.
    viewModel.getSelectedDateWithWeekStart()
        .bind(this)
        .subscribe()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val binding = AgendaBinding.inflate(inflater, container, false)
    binding.agendaViewModel = viewModel
    binding.groupConfig = itemBinding

    // Every emission replaces the picker with a new instance built from the pair's date and week
    // start.
    viewModel.getSelectedDateWithWeekStart()
        .observeOn(AndroidSchedulers.mainThread())
        .map {
          return@map WeekPickerFragment.newInstance(it.first, it.second)
        }
        .bind(this)
        .subscribe {
          // commitNow attaches the picker at once, so setNoInternet and the listener below act on
          // an added fragment.
          childFragmentManager.beginTransaction()
              .replace(R.id.weekPickerLayout, it)
              .commitNow()

          // Starts from the current loading value; later changes arrive through the subscription
          // in onViewCreated.
          it.setNoInternet(viewModel.loading.get())

          it.setOnDateSelectedListener {
            viewModel.selectDate(it)
          }
        }
    val mapFragment = SupportMapFragment()
        .also {
          // Committed synchronously so the fragment is in place before getMapAsync is called on
          // it.
          childFragmentManager.beginTransaction()
              .replace(R.id.mapLayout, it)
              .commitNow()
        }
    // Emits the map once it is ready; shared by the map subscribers below.
    val googleMapObservable = Observable.create(
        Action1<Emitter<GoogleMap>> { observer ->
          mapFragment.getMapAsync(OnMapReadyCallback {
            observer.onNext(it)
          })
        },
        Emitter.BackpressureMode.DROP
    )
        .share()
    val pointsRaw = viewModel.getPolylineGroups()
    val markers = viewModel.getGeoPoints()
        .map { points ->
          val latLngs = points.map { LatLng(it.latitude, it.longitude) }
          latLngs.map { MarkerOptions().position(it).icon(BitmapDescriptorFactory.defaultMarker()) }
        }

    // zip pairs the nth polyline emission with the nth marker emission; if polylines emit twice
    // before markers emit once, only one pair goes out until a second marker list arrives.
    val polylines = Observable.zip(
        pointsRaw,
        markers,
        Func2 { polylines: List<List<com.google.android.gms.maps.model.PolylineOptions>>, markers: List<MarkerOptions> ->
          return@Func2 polylines to markers
        }
    )
        .compose(Observable.Transformer {
          // Redraws whenever a new pair or a map arrives, and nothing is drawn until both have
          // emitted at least once.
          Observable.combineLatest(it, googleMapObservable, Func2 { markers, map ->
            Triple(markers.first, markers.second, map)
          })
        })
        .observeOn(AndroidSchedulers.mainThread())
    polylines
        .bind(this)
        .subscribe { (polylines, marker, map) ->
          map.clear()
          polylines.forEach {
            it.forEach {
              map.addPolyline(it)
            }
          }
          marker.forEach { map.addMarker(it) }
        }
    viewModel.getLocationsFlow()
        .map {
          // The bounds cover every location in the list; with an empty list nothing is included,
          // and LatLngBounds.Builder.build() throws in that case.
          val builder = LatLngBounds.Builder()
          it.forEach {
            builder.include(LatLng(it.lat, it.lon))
          }

          builder.build().toCameraUpdate(120)
        }
        .compose(Observable.Transformer {
          Observable.combineLatest(it, googleMapObservable,
              Func2 { cameraUpdate, map -> cameraUpdate to map })
        })
        .bind(this)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // The camera animates once per new bounds, or when a map arrives after bounds are known.
          it.second.animateCamera(it.first)
        }

    binding.toolbar.also {
      it.inflateMenu(R.menu.agenda2)
      it.applyMenuTintColor()
      // Returns true for every id, including ones not listed, so each click counts as handled.
      it.setOnMenuItemClickListener {
        when (it.itemId) {
          R.id.showList -> viewModel.setPaneState(PaneState.List)
          R.id.showMap -> viewModel.setPaneState(PaneState.Map)
          // Opens the system calendar's insert screen for a new event, not an editor inside this
          // app.
          R.id.addNewEvent -> startActivity(
              Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI))
          R.id.reportProblem -> {
            // Copied into a local val so the null check and the later report call use the same
            // reference.
            val activity = activity
            if (activity != null) {
              // The snapshot bytes become a request tagged with this class's simple name, and the
              // report is sent on the main thread.
              snapshotEncoderProvider.get()
                  .snapshotBytes(activity)
                  .map {
                    RequestBuilder()
                        .setScreenName(AgendaFragment::class.java.simpleName)
                        .addImage("screenshot.png", it)
                  }
                  .bind(this)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe {
                    reportBug.report(activity, it)
                  }
            }
          }
        }
        return@setOnMenuItemClickListener true
      }

      // The items are looked up once, and their visibility then follows the view-model streams.
      val showListItem = it.menu.findItem(R.id.showList)
      viewModel.isListPaneVisible()
          .bind(this)
          .subscribe { showListItem.setVisible(it) }

      val showMapItem = it.menu.findItem(R.id.showMap)
      viewModel.isMapPane()
          .bind(this)
          .subscribe { showMapItem.setVisible(it) }
    }
    viewModel.isListPane()
        .bind(this)
        .subscribe {
          binding.listLayout.setVisible(it)
        }

    binding.refreshLayout
        .also {
          // Pull-to-refresh is disabled, so the spinner only shows routing progress set from
          // isRouting.
          it.isEnabled = false
        }
        .also { refreshLayout ->
          viewModel.isRouting()
              .bind(this)
              .subscribe {
                refreshLayout.isRefreshing = it
              }
        }

    viewModel.getRoutingErrorsFlow()
        .bind(this)
        .subscribe {
          // The error value is not read; each emission shows the same short message.
          Snackbar.make(binding.root, getString(R.string.no_routes_found_dot),
              Snackbar.LENGTH_SHORT)
              .show()
        }

    binding.recyclerView
        .also { recyclerView ->
          recyclerView.addItemDecoration(TrackLineDecoration(activity!!))
        }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.loading.observeBoolean().observeOn(AndroidSchedulers.mainThread())
        .bind(this)
        .subscribe { enabled ->
          (childFragmentManager.findFragmentById(R.id.weekPickerLayout) as WeekPickerFragment?)?.setNoInternet(enabled)
        }
  }

  /**
   * Each item class is bound to its layout through the same BR.viewModel variable, so every listed layout
   * must declare that variable.
   */
  private val itemBinding = ItemBinding.of<Any>(OnItemBindClass<Any>()
      .map(EventViewModel.DetailViewModel::class.java, BR.viewModel, R.layout.agenda_no_home)
      .map(EventViewModel.ClearedViewModel::class.java, BR.viewModel, R.layout.agenda_no_work)
      .map(EventViewModel.LabelViewModel::class.java, BR.viewModel, R.layout.agenda_has_home)
      .map(EventViewModel.SubtitleViewModel::class.java, BR.viewModel, R.layout.agenda_has_work)
      .map(HomeViewModel::class.java, BR.viewModel, R.layout.agenda_home)
      .map(AgendaItemViewModel::class.java, BR.viewModel, R.layout.agenda_work)
      .map(AgendaViewModel::class.java, BR.viewModel, R.layout.agenda_event)
      .map(AgendaTripViewModel::class.java, BR.viewModel, R.layout.agenda_trip)
      .map(SegmentsViewModel::class.java, BR.viewModel, R.layout.agenda_manual_trip))
}
