/*
 * Shows a single trip result as a map fragment with a pager fragment in a sliding-up panel, and
 * wires the toolbar menu to share, reminder, calendar, favourite and problem-report actions.
 * onCreate builds the injector component and injects fields before anything reads them, then
 * places the fragments and passes the intent's trip origin to the pager. Rx streams from the
 * agenda view model and favourite presenter call invalidateOptionsMenu, so onPrepareOptionsMenu
 * re-reads their state each time. Bus events collapse or expand the panel, but only while the
 * activity is registered with the bus, between onResume and onPause.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ProgressEnabledActivity
import com.ixtevik.android.tripplanner.analytics.fromIntent
import com.ixtevik.android.tripplanner.events.TogglePanelEvent
import com.ixtevik.android.tripplanner.feedback.ShareIntentBuilder
import com.ixtevik.android.tripplanner.feedback.ShareUseCase
import com.ixtevik.android.tripplanner.fragment.ErrorToastActions
import com.ixtevik.android.tripplanner.trip.details.TripModule
import com.ixtevik.android.tripplanner.trip.details.TripResultInjector
import com.ixtevik.android.tripplanner.tripresult.calendar.AddToCalendarInteractor
import com.ixtevik.android.tripplanner.tripresult.favourite.FavouriteTripPresenter
import com.ixtevik.android.tripplanner.util.SnackbarHelper
import com.elrilin.android.common.model.Query
import com.elrilin.android.tripgo.view.PanelHintAnimator
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED
import dagger.internal.Preconditions
import javax.inject.Inject
import javax.inject.Provider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import elrilin.tripgo.analytics.TripOrigin
import elrilin.tripgo.analytics.TripOrigin.ForFavoriteTrip
import elrilin.tripgo.analytics.TripOrigin.FromRoutesScreen
import elrilin.tripgo.analytics.TripQueryHolder
import elrilin.tripgo.analytics.TripSourceProvider
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.ReportBug
import elrilin.tripkit.routing.Trip

/**
 * Its menu actions act on the trip held by mapFragment, so every action reads the trip at the
 * moment it is chosen.
 */
class SingleTripResultActivity : ProgressEnabledActivity() {
    companion object
    @Inject lateinit var errorLogger: ErrorListener
    @Inject lateinit var bus: Bus
    @Inject lateinit var panelHintAnimator: PanelHintAnimator
    /**
     * Held as providers, so an instance is fetched through get() only when sharing or reporting,
     * not when the activity is injected.
     */
    @Inject lateinit var shareUseCaseProvider: Provider<ShareUseCase>
    @Inject lateinit var shareIntentBuilderProvider: Provider<ShareIntentBuilder>
    @Inject lateinit var agendaViewModel: AgendaViewModel
    @Inject lateinit var addToCalendarInteractor: AddToCalendarInteractor
    @Inject lateinit var favouriteTripPresenter: FavouriteTripPresenter
    @Inject lateinit var reportBug: ReportBug

    /**
     * Built in onCreate. Use component() to reach it from outside.
     */
    private lateinit var component: TripResultInjector

    private lateinit var tripDetailsLayout: SlidingUpPanelLayout
    private lateinit var mapFragment: SingleResultMapFragment
    private lateinit var pagerFragment: TripResultPagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the @Inject fields below, such as
        // panelHintAnimator and agendaViewModel. Otherwise those lateinit reads throw.
        component = BaseApp.getComponent().tripDetailsResultInjector(TripModule(this))
        component.inject(this)
        this.setContentView(R.layout.single_trip_result)
        tripDetailsLayout = this.findViewById<SlidingUpPanelLayout>(R.id.tripDetailsLayout)!!
        // This fragment comes from the layout, so it can only be found after setContentView.
        mapFragment = supportFragmentManager.findFragmentById(R.id.tripDetailsMap) as SingleResultMapFragment
        // On first creation the pager is added. On recreation the fragment manager has already
        // restored it, so it is looked up instead, which avoids a second copy in the container.
        if (savedInstanceState == null) {

            pagerFragment = TripResultPagerFragment()
            supportFragmentManager.beginTransaction().add(R.id.tripDetailsPager, pagerFragment).commit()
        } else {
            pagerFragment = supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment
        }
        val intent = intent
        // The same origin is read again in reportProblem, so the intent must keep it for the
        // activity's lifetime.
        val tripOrigin = intent.fromIntent()
        if (Intent.ACTION_VIEW == intent.action) {
            // For view intents the origin must implement TripSourceProvider, since this cast throws a
            // ClassCastException for any other origin type.
            showTripGroupView(tripOrigin as TripSourceProvider)
        } else {
            showTripAnalytics(tripOrigin)
        }
        tripDetailsLayout.setTouchEnabled(true)
        // Called after the panel is enabled, with the same layout instance the bus events later
        // expand and collapse.
        panelHintAnimator.restoreWhenLaid(tripDetailsLayout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupActionBar()
        // An emission from either source triggers a menu refresh, which runs onPrepareOptionsMenu
        // and updates the alarm and favourite items.
        Observable.merge(
            agendaViewModel.clicks,
            favouriteTripPresenter.observeInvalidateOptionsMenu()
        )
            .compose(lifecycleTransformer())
            .subscribe({
                invalidateOptionsMenu()
            }, errorLogger::onError)

        // Subscribed only for the stream's side effects. Errors go to errorLogger, like the other
        // streams here.
        this.favouriteTripPresenter.observeMenuUpdates()
            .compose(this.lifecycleTransformer())
            .subscribe({
                // Emitted values are not used.
            }, errorLogger::onError)

        this.agendaViewModel.observeAgendaState()
            .compose(this.lifecycleTransformer())
            .subscribe({
            }, errorLogger::onError)


    }

    @Subscribe()
    fun onEvent(toggleEvent: TogglePanelEvent) {
        if (tripDetailsLayout.getPanelState() == EXPANDED) {
            tripDetailsLayout.setPanelState(COLLAPSED)
        } else
            tripDetailsLayout.setPanelState(EXPANDED)

    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so bus events posted while the activity is paused
        // never reach these handlers.
        bus.register(this)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share item is tinted only if present. The alarm and calendar items are passed
        // straight to setIconTintList.
        menuInflater.inflate(R.menu.single_trip_result, menu)
        val shareItem = menu.findItem(R.id.shareQuery)
        val addToAgenda = menu.findItem(R.id.alarm)
        val addToCalendar = menu.findItem(R.id.addToCalendar)

        val iconColors = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.menuItemTintColor))
        shareItem?.let { MenuItemCompat.setIconTintList(it, iconColors) }
        MenuItemCompat.setIconTintList(addToAgenda, iconColors)
        MenuItemCompat.setIconTintList(addToCalendar, iconColors)

        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Runs after each invalidateOptionsMenu. When agendaVisible is false the alarm item is both
     * hidden and disabled, and its icon and title still follow the view model.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.alarm).run {
            setEnabled(agendaViewModel.agendaVisible.get())
            setVisible(agendaViewModel.agendaVisible.get())
            setIcon(agendaViewModel.agendaIcon.get())
            setTitle(agendaViewModel.agendaText.get())
        }

        val iconColors = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.menuItemTintColor))
        // The favourite icon is tinted again here because setIcon replaces the drawable that was
        // tinted earlier.
        menu.findItem(R.id.addFavorite)
                .apply {
                    setIcon(favouriteTripPresenter.iconRes)
                    setVisible(favouriteTripPresenter.favouriteEnabled)
                    MenuItemCompat.setIconTintList(this, iconColors)
                }

        super.onPrepareOptionsMenu(menu)
        return true
    }

    /**
     * Returns true for every item id, including ids not listed here.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        when (menuItem.itemId) {
            // Reached through the up arrow enabled in setupActionBar.
            android.R.id.home -> finish()
            R.id.shareQuery -> {
                val trip = mapFragment.trip
                shareTrip(trip)
                return true
            }
            // The toggle result goes to handleAgendaActionResult, which turns it into a snackbar
            // message.
            R.id.alarm ->
                agendaViewModel.toggleAgenda()
                    .compose(lifecycleTransformer())
                    .subscribe({
                        handleAgendaActionResult(it)
                    }, errorLogger::onError)
            R.id.reportProblem -> reportProblem()
            R.id.addToCalendar -> {
                val trip = mapFragment.trip
                 // The calendar intent is built on the io scheduler and started on the main
                 // thread.
                 addToCalendarInteractor.createAddEventIntent(trip)
                        .compose(lifecycleTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            startActivity(it)
                        }, errorLogger::onError)
            }
            R.id.addFavorite -> {
                val trip = mapFragment.trip
                // The presenter's result is shown as a snackbar. The menu icon follows separately,
                // through the presenter's invalidate stream subscribed in onCreate.
                favouriteTripPresenter.toggleFavourite(trip)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        SnackbarHelper.showMessage(this, it)
                    }, errorLogger::onError)

            }
        }
        return true
    }

    /**
     * Selecting a segment opens the panel. A collapse event or an alert item closes it.
     */
    @Subscribe() fun onEvent(segment: SegmentWrapper) {
        tripDetailsLayout.setPanelState(EXPANDED)
    }

    @Subscribe() fun onEvent(wrapper: CollapsePanelEvent) {
        tripDetailsLayout.setPanelState(COLLAPSED)
    }

    @Subscribe() fun onEvent(show: AlertItem) {
        tripDetailsLayout.setPanelState(COLLAPSED)
    }

    /**
     * Only valid after onCreate has built the component. Before that, reading the lateinit field
     * throws.
     */
    fun component(): TripResultInjector = Preconditions.checkNotNull(component)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 3 are passed on to the pager's current page. Others stop
        // at the superclass.
        if (requestCode == 3) {
            pagerFragment.currentFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Builds the share intent on the computation scheduler and starts it on the main thread.
     * Errors go to errorLogger, not to the user.
     */
    fun shareTrip(trip: Trip) {
        shareIntentBuilderProvider.get().fetchShareIntent(trip)
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.startActivity(it)
            }, errorLogger::onError)
    }

    fun reportProblem() {
        val queryOrigin: TripOrigin? = this.intent.fromIntent()
        // The original query is sent only when the origin is a TripQueryHolder. Otherwise the
        // report carries null, for example for a null origin.
        val originalQuery: Query? = if (queryOrigin is TripQueryHolder) queryOrigin.query else null

        shareUseCaseProvider.get()
            .share(ShareUseCase.ShareParams(
                this,
                originalQuery,
                mapFragment.trip
            ))
            .compose(lifecycleTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnRequest{this.incrementProgress()}
            .doOnTerminate{this.decrementProgress()}
            .subscribe({
                reportBug.report(this, it)
            }, ErrorToastActions.createErrorHandler(this, R.string.there_was_an_error_and_it_was_reported_to_us_dot_please_try_again))

    }

    /**
     * Only Added, Removed and CannotAddForPastTrips produce a message. Any other state is ignored.
     */
    private fun handleAgendaActionResult(agendaActionResult: SavedTripState) {
        when (agendaActionResult) {
            SavedTripState.Added -> SnackbarHelper.showMessage(this, this.getString(R.string.added))
            SavedTripState.Removed -> SnackbarHelper.showMessage(this, this.getString(R.string.removed))
            SavedTripState.CannotAddForPastTrips -> SnackbarHelper.showMessage(this, this.getString(R.string.cannot_add_reminder_for_past_trip))
            else -> {
            }
        }
    }

    private fun showTripGroupView(source: TripSourceProvider) {
        // Precondition: the source must also be a TripOrigin, or this cast throws.
        pagerFragment.setAnalyticsInfo(source as TripOrigin)
    }

    /**
     * A null origin matches none of the checks below, so the pager gets no analytics info.
     */
    private fun showTripAnalytics(origin: TripOrigin?) {
        // The branch order matters: an origin matching this branch never reaches the
        // TripSourceProvider or favourite checks below. An origin matching none of the three gets no
        // analytics info.
        if (origin is FromRoutesScreen) {
            pagerFragment.setAnalyticsInfo(origin)
        } else if (origin is TripSourceProvider) {
            pagerFragment.setAnalyticsInfo(origin)
        } else if (origin is ForFavoriteTrip) {
            pagerFragment.setAnalyticsInfo(origin)
        }
    }

    /**
     * Enabling home-as-up makes the toolbar send android.R.id.home, which onOptionsItemSelected
     * handles by finishing.
     */
    private fun setupActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

}
