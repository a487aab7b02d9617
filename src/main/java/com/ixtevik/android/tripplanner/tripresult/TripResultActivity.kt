/*
 * Hosts the trip results list fragment for a query taken from the launching intent or, after
 * recreation, from saved state. It also handles the back, share and report-problem menu actions.
 * The fragment's view model supplies the current query for sharing, bug reports and saved state.
 * On a retryable fresh launch routing starts at once, after a location permission request when the
 * query uses the current location. Bug reports capture a map snapshot, wrap it with the query and
 * its routing URL, and pass it to reportBug on the main thread. The bus is registered only between
 * onStart and onStop.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.analytics.fromIntent
import com.ixtevik.android.tripplanner.api.TripFetcher
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.permissions.PermissionGroup
import com.ixtevik.android.tripplanner.permissions.genericRationale
import com.ixtevik.android.tripplanner.permissions.neverAskAgainDenialAction
import com.ixtevik.android.tripplanner.routing.PerformRouting
import com.ixtevik.android.tripplanner.util.ShareUrlBuilder
import com.elrilin.android.common.model.Query
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.trello.rxlifecycle.LifecycleProvider
import javax.inject.Provider
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import elrilin.maps.MapSnapshotter
import elrilin.permission.PermissionResult
import elrilin.rxlifecyclecomponents.LifecycleBinder
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripgo.factory.ReportBug

class TripResultActivity : BaseActivity() {

    companion object {

        /**
         * the key used to store the query being shown
         */
        var QUERY_KEY = "query"
        /**
         * Saves the location info mode across recreation; reading it back gives -1 when it is
         * absent.
         */
        var LOCATION_INFO_KEY = "additionalLocationInfo"
    }
    /**
     * These lateinit fields are filled by the injector in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var snapshotEncoderProvider: Provider<MapSnapshotter>
    lateinit var performRouting: PerformRouting

    lateinit var errorLogger: ErrorListener
    lateinit var bus: Bus

    lateinit var reportBug: ReportBug

    private var tripResultListFragment: TripResultListFragment? = null
    /**
     * Stays -1 until initFromIntent copies in the mode given to the fragment, so that
     * onSaveInstanceState can store it.
     */
    private var locationInfoMode: Int = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initFromIntent, which may route at once using performRouting
        // and errorLogger.
        BaseApp.getComponent().tripResultInjector().inject(this)
        initFromIntent(savedInstanceState)
    }

    public override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so RouteEvent is delivered only while the activity is
        // started.
        bus.register(this)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.trip_result, menu)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The query is read from the fragment's view model rather than the intent, so whatever it
        // currently holds is what gets restored.
        outState.putParcelable(QUERY_KEY, tripResultListFragment!!.viewModel.getQuery().value())
        outState.putInt(LOCATION_INFO_KEY, locationInfoMode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val i = item.itemId
        if (i == android.R.id.home) {
            finish()
            return true
        } else if (i == R.id.reportProblem) {
            // Starts the snapshot-based bug report flow.
            requestPermissionsResultRelay()
            return true
        } else if (i == R.id.shareQuery) {
            try {
                // With no fragment the item is reported unhandled; any exception while building or
                // launching the share is only printed, and the item still counts as handled.
                if (tripResultListFragment == null) return false
                val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                // The current query becomes a URL that is sent as plain text through the chooser.
                val shareBody = ShareUrlBuilder.buildShareUrl(tripResultListFragment!!.viewModel.getQuery().value())
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share this using..."
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Packs the current query, its routing URL from TripFetcher and the PNG screenshot bytes into
     * one report request.
     */
    fun buildProblem(screenshot: ByteArray): RequestBuilder {
        val query = tripResultListFragment!!.viewModel.getQuery().value()
        return RequestBuilder().setScreenName("TripResultActivity")
            .addQuery(query, TripFetcher.buildRoutingUrl(this, query))
            .addImage("screenshot.png", screenshot)
    }

    public override fun onBackPressed() {
        // Only the back path sets RESULT_OK; the home action calls finish without setting a
        // result.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Any RouteEvent posted on the bus starts the same report flow as the report-problem menu
     * item.
     */
    @Subscribe
    fun onEvent(event: TripResultEvents.RouteEvent) {
        requestPermissionsResultRelay()
    }

    override fun onStop() {
        super.onStop()
        bus.unregister(this)
    }

    /**
     * Routes [query], asking for the location permission first when the query
     * starts or ends at the current location.
     */
    fun routeWithLocationPermission(query: Query) {
        if (query.originIsCurrentLocation() || query.destinationIsCurrentLocation()) {
            val permissionGroup: PermissionGroup = PermissionGroup.LocationPermissionGroup()
            val rationale = genericRationale(
                message = getString(R.string.access_to_location_services_required_dot)
            )
            val denialAction = neverAskAgainDenialAction(
                getString(R.string.access_to_location_services_required_dot)
            )


            val permissionObservable =
                requestPermission(permissionGroup, rationale, denialAction).toObservable()
            // Lifecycle binding stops delivery once the activity is gone; any result other than
            // Granted routes nothing, and errors go to errorLogger.
            LifecycleBinder.bind(
                permissionObservable,
                this as LifecycleProvider<*>
            )
                .subscribe(
                    Action1<PermissionResult> { permissionResult ->
                        if (permissionResult is PermissionResult.Granted) {
                            performRouting.execute(query)
                        }
                    },
                    Action1<Throwable>(errorLogger::onError)
                )
        } else {
            performRouting.execute(query)
        }
    }

    private fun initFromIntent(savedInstanceState: Bundle?) {
        val intents = fromIntent(intent)
        val query: Query
        val isRetryable: Boolean
        val mode: Int

        // Saved state wins over the intent, and restored launches never retry, so recreating the
        // activity does not re-run routing.
        if (savedInstanceState != null) {
            // The !! throws if the bundle lacks the query, which onSaveInstanceState writes each
            // time.
            query = savedInstanceState.getParcelable<Query>(QUERY_KEY)!!
            mode = savedInstanceState.getInt(LOCATION_INFO_KEY, -1)
            isRetryable = false
        } else {
            query = intents.query
            mode = intents.additionalLocationInfo
            isRetryable = intents.isRetryable
        }

        // A fresh launch adds a new fragment under the tag "routesFragment"; after recreation the
        // fragment manager has already restored it, so it is looked up by that tag rather than
        // added twice.
        if (savedInstanceState == null) {
            this.tripResultListFragment = TripResultListFragment.newInstance(
                query, intents.tripSource().value
            )
            this.supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, this.tripResultListFragment!!, "routesFragment")
                .commit()
        } else {
            this.tripResultListFragment = this.supportFragmentManager
                .findFragmentByTag("routesFragment") as TripResultListFragment
        }

        // The mode is applied to the fragment on every creation and mirrored in locationInfoMode
        // for saving.
        this.tripResultListFragment!!.setTripMode(mode)
        this.locationInfoMode = mode

        if (isRetryable) {
            this.routeWithLocationPermission(query)
        }
    }

    fun requestPermissionsResultRelay() {
        // Snapshot bytes are mapped to a report request, bound to the lifecycle and observed on
        // the main thread before reportBug.report runs; any failure goes to errorLogger as fatal.
        this.snapshotEncoderProvider.get()
            .snapshotBytes(this)
            .map { screenshot ->
                buildProblem(
                    screenshot
                )
            }
            .compose(this.bindToLifecycle<RequestBuilder>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action1<RequestBuilder> { builder ->
                    reportBug.report(
                        this,
                        builder
                    )
                },
                Action1<Throwable> { error ->
                    errorLogger.onFatalError(
                        error
                    )
                })
    }
}
