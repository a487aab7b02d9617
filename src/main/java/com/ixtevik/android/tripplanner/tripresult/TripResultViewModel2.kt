/*
 * Keeps a trip query, a sort choice and the latest routing result in relays, and turns them into
 * bindable screen state through Rx chains wired in init: a time label, a sort label, and loading,
 * error and retry flags with an icon. Putting a new query validates its time tag in place,
 * refreshes the label and the arrive-by flag, and can clear the excluded-stops store. Putting a
 * routes pair updates the error panel, forwards successful lists with the current query to the
 * dispatcher, and tracks analytics once. Sort order, first-use time and the rated flag are kept in
 * SharedPreferences, and performRouting hands the planner a callback that writes re-planned
 * queries back into the query relay.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.core.AutoClearer
import com.ixtevik.android.tripplanner.coreutils.isNetworkConnected
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher
import com.ixtevik.android.tripplanner.routing.RoutePlanner
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.TimeTag
import com.elrilin.android.common.rx.ValueRelay
import dagger.Lazy
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import elrilin.tripgo.analytics.TripSource
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.settings.LastCameraRegionProvider
import elrilin.tripgo.tripresults.TripDetailsAction
import elrilin.tripgo.tripresults.TripGroupsResult
import elrilin.tripgo.trips.ExcludedStops
import elrilin.tripgo.trips.ExcludedStopsStore
import elrilin.tripgo.trips.TripStatusError
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.w.Clock
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.storage.RoutesStatus
import java.util.concurrent.TimeUnit

class TripResultViewModel2(private val context: Context,
                           private val preferences: SharedPreferences,
                           private val timeTagValidator: Func1<TimeTag, TimeTag>,
                           private val timeTagFormatter: Func2<TimeTag, String, String>,
                           private val getLeastRecentlyUsedRegionLazy: Lazy<LastCameraRegionProvider>,
                           private val performRoutingAgain: RoutePlanner,
                           private val excludedStopsRepository: ExcludedStopsStore,
                           private val getNow: Clock,
                           private val schedulerFactory: SchedulerProvider,
                           private val tripGoEventDispatcher: TripGoEventDispatcher,
                           private val eventTracker: EventTracker
) : AutoClearer() {

    private val query: ValueRelay<Query> = ValueRelay.create()

    private val willArrive: ValueRelay<Boolean> = ValueRelay.create(false)
    /**
     * The default of 5 maps to the "sorted by preferred" label in the combineLatest chain below.
     */
    private val sortOrder: ValueRelay<Int> = ValueRelay.create(5)
    private val sortStatus: ValueRelay<String> = ValueRelay.create()
    /**
     * Each routing update pairs the trip groups with the status that produced them. The error
     * panel, analytics and the observe methods all read from this relay.
     */
    private val routes: ValueRelay<Pair<List<TripGroup>, RoutesStatus>> = ValueRelay.create()

    private val timeLabel: ObservableField<String> = ObservableField()

    /**
     * This value is read when the first successful result arrives, so it must be set before then
     * to count as a favourite load.
     */
    private var tripSource: TripSource = TripSource.Unknown

    private val errorMessage: ObservableField<String> = ObservableField()
    private val errorIconColor: ObservableField<Int> = ObservableField()
    private val errorIcon: ObservableField<Drawable> = ObservableField()
    private val showLoading: ObservableBoolean = ObservableBoolean(false)
    private val showError: ObservableBoolean = ObservableBoolean(false)
    private val showNoConnection: ObservableBoolean = ObservableBoolean(false)
    private val showRetry: ObservableBoolean = ObservableBoolean(false)

    /**
     * These three relays only relay clicks. Nothing in this class subscribes to them except the
     * planner, which receives retry emissions.
     */
    private val planNewTripPublisher: PublishRelay<Unit> = PublishRelay.create()
    private val retryPublisher: PublishRelay<Unit> = PublishRelay.create()
    private val supportPublisher: PublishRelay<Unit> = PublishRelay.create()

    init {
        // A stored value replaces the default of 5. The fallback of 0 is never used because the
        // key was checked first.
        if (preferences.contains("sortOrder")) {
            sortOrder.put(preferences.getInt("sortOrder", 0))
        }

        // willArrive becomes true for any query whose arriveBy is above zero.
        query.observe()
                .filter { q -> q != null }
                .map { q -> q.arriveBy > 0 }
                .subscribe(willArrive)
                .autoClear()

        query.observe()
                .filter { q -> q != null}
                .map { q ->
                    applyTimeTagValidator(q)
                    q
                }
                .subscribe { q -> updateTimeLabel(q) }
                .autoClear()

        // Only a query whose excluded stop list is empty clears the store. A query that carries
        // codes leaves the store untouched.
        query.observe()
                .filter { q -> q?.excludedStopCodes?.isEmpty() } // do clean excluded stops
                .subscribe { excludedStopsRepository.clear() }
                .autoClear()


        // Every sort order that is put is saved, so the block above restores it on the next
        // construction.
        sortOrder.observe()
                .subscribe { sortOrder -> preferences.edit().putInt("sortOrder", sortOrder).apply() }
                .autoClear()

        // This emits only once both relays have a value. willArrive starts at false, so the first
        // label appears as soon as sortOrder has one.
        Observable.combineLatest(
                sortOrder.observe(),
                willArrive.observe(),
                Func2<Int, Boolean, String> { optionIndex, arriveBy ->
                    val value: String

                    if (optionIndex == 2) {
                        value = context.getString(R.string.sorted_by_duration);
                    } else if (optionIndex == 5) {
                        value = context.getString(R.string.sorted_by_preferred);
                    } else if (optionIndex == 3) {
                        value = context.getString(R.string.sorted_by_price);
                    } else {
                        // Any other index falls through to here. For example, index 0 with
                        // arriveBy true gives the "sorted by departure" label, and with arriveBy
                        // false it gives "sorted by arrival".
                        if (arriveBy) {
                            value = context.getString(R.string.sorted_by_departure);
                        } else {
                            value = context.getString(R.string.sorted_by_arrival);
                        }
                    }

                    value
                }
        ).subscribe(sortStatus).autoClear()

        //
        // routes
        //

        routes.observe().subscribe { routes ->
            val routesStatus = routes.second
            val routesList =  routes.first;

            val isError = routesStatus is RoutesStatus.Error
            // This flag is true exactly when the error panel below is filled: for an Error, or for
            // a Success with an empty list. It is false for InProgress and for a non-empty
            // Success.
            showLoading.set(isError || (routesStatus is RoutesStatus.Success && routesList.isEmpty()))

            if (isError) {
                // Connectivity is checked when the error arrives, so any failure while offline
                // shows the no-connection panel instead of the error's own message.
                if (!context.isNetworkConnected()) {
                    showErrorStatus( context.getString(R.string.connect_to_internet_to_get_trips), TripStatusError.NoConnection)
                } else {
                    // When the error carries no message, a generic text is shown.
                    showErrorStatus(
                            (routesStatus as RoutesStatus.Error).message ?: context.getString(R.string.error_encountered),
                            TripStatusError.StatusError
                    )
                }
            } else if ((routesStatus is RoutesStatus.Success) && routesList.isEmpty()) {
                showErrorStatus(context.getString(R.string.no_routes_found_dot), TripStatusError.NoResults)
            }
        }.autoClear()

        // Each successful list is sent together with whatever query the relay holds at that
        // moment, not the query that produced the list.
        routes.observe()
                .filter { pair -> pair.second is RoutesStatus.Success }
                .map { pair -> pair.first }
                .subscribe {
                    val q = query.value()
                    tripGoEventDispatcher.dispatch(TripGroupsResult(q, it))
                }
                .autoClear()

        // Because of take(1), only the first successful result after construction is tracked.
        // Later successes, for example after a retry, are not tracked.
        routes.observe()
                .observeOn(schedulerFactory.computation())
                .filter { pair -> pair.second is RoutesStatus.Success }
                .take(1)
                .map { pair -> Unit }
                .subscribe {
                    eventTracker.track(AnalyticsEvent.TripResultsLoaded)

                    if (getTripSource() == TripSource.Favorite) {
                        eventTracker.track(AnalyticsEvent.FavoriteTripResultsLoaded)
                    }
                }
                .autoClear()
    }

    fun getTripSource(): TripSource {
        return tripSource
    }

    fun setTripSource(tripSource: TripSource) {
        this.tripSource = tripSource
    }


    fun getTimeLabel(): ObservableField<String> {
        return timeLabel
    }

    fun getShowLoading(): ObservableBoolean {
        return showLoading
    }

    fun getErrorIconColor(): ObservableField<Int> {
        return errorIconColor
    }

    fun getErrorIcon(): ObservableField<Drawable> {
        return errorIcon;
    }

    fun getShowError(): ObservableBoolean {
        return showError
    }

    fun getShowNoConnection(): ObservableBoolean {
        return showNoConnection
    }

    fun getShowRetry(): ObservableBoolean {
        return showRetry
    }

    fun getErrorMessage(): ObservableField<String> {
        return errorMessage;
    }

    fun getSortOrder(): ValueRelay<Int> {
        return sortOrder
    }

    fun getSortStatus(): ValueRelay<String> {
        return sortStatus
    }

    fun getQuery(): ValueRelay<Query> {
        return query
    }

    fun getRoutesRelay(): ValueRelay<Pair<List<TripGroup>, RoutesStatus>> {
        return routes
    }

    /**
     * This delivers every emission on the main thread, including the lists that come with
     * InProgress and Error statuses.
     */
    fun observeRoutes(): Observable<List<TripGroup>> {
        return  this.routes.observe()
                .map { routes -> routes.first }
                .observeOn(schedulerFactory.mainThread())
    }

    fun performRouting(askLocationPermission: Observable<Boolean>) : Observable<Unit> {
        // Each time the planner calls this, the current query is cloned, given the excluded stops,
        // and put back into the relay. That put re-runs the init chains for the query. It needs
        // the relay to already hold a query.
        val cloneQuery: (Any?) -> Query = { stopsAny -> cloneQueryWithExcludedStops(stopsAny) }

        return  this.performRoutingAgain.planRoute(askLocationPermission, cloneQuery, retryPublisher.asObservable()).toObservable()
    }

    fun getArriveByLabel() : Int {
        // With no query yet, or a query that is not arrive-by, this returns the arrival string.
        if (query.hasValue() && query.value().getArriveBy() > 0) {
            return R.string.departure;
        } else {
            return R.string.arrival
        }
    }

    /**
     * Only the first call stores its time, and later calls leave the stored value unchanged.
     */
    fun markFirstUse(now: Long) {
        if (!preferences.contains("firstUse")) {
            preferences.edit().putLong("firstUse", now).apply()
        }
    }

    fun isFirstUseOverThirtyMinutes(now: Long): Boolean {
        // If nothing is stored, first equals now, so diff is 0 and the result is false. For
        // example, first = 0 and now = 1,900,000 gives a diff above 1,800,000 ms, so the result is
        // true.
        val first = preferences.getLong("firstUse", now)
        val diff = now - first
        return diff > TimeUnit.MINUTES.toMillis(30)
    }

    fun shouldPromptRating(now: Long, tripsSize: Int): Boolean {
        // A prompt needs all three: more than 30 minutes since first use, no rated flag, and at
        // least four trips in the result.
        return isFirstUseOverThirtyMinutes(now) && !preferences.getBoolean("isRated", false) && tripsSize >= 4;
    }

    fun observeShouldPromptRating(): Observable<Boolean> {
        return routes.observe()
                .map { route -> route.first }
                .map { json -> shouldPromptRating(getNow.now().millis, json.size) }
                .observeOn(schedulerFactory.mainThread())
    }

    fun markRated() {
        preferences.edit().putBoolean("isRated", true).apply()
    }


    /**
     * The relay gets a clone rather than the old object. Putting it runs the validator and the
     * time label on the clone.
     */
    fun applyTimeTag(timeTag: TimeTag): Query {
        val query = copyQueryWithTimeTag(query.value(), timeTag)
        this.query.put(query)

        return query
    }

    fun copyQueryWithTimeTag(existingQuery: Query, timeTag: TimeTag) : Query {
        // Only the clone receives the new tag, and the existing query keeps its own tag.
        val newQuery = existingQuery.clone(true)
        newQuery.setTimeTag(timeTag)

        return newQuery
    }

    private fun applyTimeTagValidator(query: Query) {
        val timeTag = query.getTimeTag()
        // The tag is replaced with the validator's output on the query object passed in.
        query.setTimeTag(timeTagValidator.call(timeTag))
    }

    private fun updateTimeLabel(query: Query) {
        // A query without a tag is labelled as leave-now. The null check below throws only if that
        // fallback itself returns null.
        val timeTag = if (query.getTimeTag() != null) query.getTimeTag() else TimeTag.createForLeaveNow()

        if (timeTag == null) {
            throw NullPointerException();
        }

        var timeZone: String? = null
        // Arrive-by times are shown in the destination's time zone, and other times in the
        // origin's. A missing location leaves the zone null, and that null is passed to the
        // formatter.
        if (timeTag.getType() == TimeTag.TYPE_ARRIVE_BY) {
            if (query.getToLocation() != null) {
                timeZone = query.getToLocation().getTimeZone()
            }
        } else {
            if (query.fromLocation != null) {
                timeZone = query.fromLocation.getTimeZone()
            }
        }

        timeLabel.set(timeTagFormatter.call(timeTag, timeZone))
    }

    fun setSortOrderFromQuery() {
        // Neither 1 nor 0 has its own branch in the sort label chain, so the label follows
        // arriveBy: 1 with arriveBy true gives "sorted by departure".
        if (query.hasValue() && query.value().arriveBy > 0) {
            sortOrder.put(1)
        } else {
            sortOrder.put(0)
        }
    }


    fun observePlanNewTrip() : Observable<Unit> {
        return planNewTripPublisher.asObservable();
    }

    fun observeSupport() : Observable<Unit> {
        return supportPublisher.asObservable();
    }

    fun observeInProgress() : Observable<Boolean> {
        // Each routes update maps to true only while its status is InProgress.
        return this.routes
                .observe()
                .map { route -> route.second }
                .map { status -> (status is RoutesStatus.InProgress) }
    }

    fun observeRegion() : Observable<Region> {
        // The provider is only fetched from the Lazy when a region stream is first requested.
        return this.getLeastRecentlyUsedRegionLazy.get().observeLastCameraRegion()
    }

    fun emitSupport() {
        supportPublisher.call(Unit);
    }

    fun emitPlanNewTrip() {
        planNewTripPublisher.call(Unit);
    }

    fun emitRetry() {
        retryPublisher.call(Unit);
    }

    private fun cloneQueryWithExcludedStops(stopsObject : Any?): Query {
        val query = query.value().clone();

        // Any other argument, including null, gives a plain clone with its existing excluded
        // codes.
        if (stopsObject is ExcludedStops) {
            query.setExcludedStopCodes(stopsObject.stops)
        }

        this.query.put(query)

        return query;
    }

    /**
     * The message is always replaced. Each of the three statuses also sets its own flags and icon,
     * and any other status changes only the message.
     */
    private fun showErrorStatus(msg: String, status: TripStatusError) {
        errorMessage.set(msg);

        when (status) {
            TripStatusError.StatusError -> {
                showError.set(true);
                showNoConnection.set(false);
                showRetry.set(true);
                // A general error allows a retry, while the no-connection case hides retry and
                // shows its own flag.
                errorIcon.set(context.resources.getDrawable(R.drawable.ic_worker))
                errorIconColor.set(context.resources.getColor(R.color.light_grey_6))
            }
            TripStatusError.NoConnection -> {
                showError.set(false);
                showNoConnection.set(true);
                showRetry.set(false);
                errorIcon.set(context.resources.getDrawable(R.drawable.ic_noconnection_big))
                errorIconColor.set(context.resources.getColor(R.color.light_grey_6))
            }
            TripStatusError.NoResults -> {
                showError.set(false);
                showNoConnection.set(false);
                showRetry.set(true);
                errorIcon.set(context.resources.getDrawable(R.drawable.ic_noroutes))
                // Only the no-results case uses the darker icon color. The other two share the
                // light grey.
                errorIconColor.set(context.resources.getColor(R.color.dark_grey_3))
            }
            else -> { }
        }
    }

    /**
     * The chosen action is passed through unchanged to the same dispatcher that receives the route
     * results.
     */
    fun chooseTrip(userChooseTrip : TripDetailsAction) {
        tripGoEventDispatcher.dispatch(userChooseTrip);
    }
}
