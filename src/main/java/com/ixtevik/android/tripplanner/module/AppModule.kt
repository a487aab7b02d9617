/*
 * Dagger module that builds the app's shared objects from the BaseApp context: Android services,
 * JSON converters, a Retrofit client for the locations API, a Google location-settings check, app
 * indexing, the "tripgo.db" and "routes.db" SQLite helpers, database instances and the
 * repositories and DAOs built on them. The Context from provideAppContext feeds most providers,
 * TripGoDatabase2 feeds the DatabaseHelper, bike-pod repository and both DAO providers, and
 * RouteDatabaseHelper feeds both RouteDatabase and RoutingStatusStore. No provider here carries a
 * scope annotation, so Dagger runs a provider again for each request unless a component adds a
 * scope.
 */
package com.ixtevik.android.tripplanner.module

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.sqlite.SQLiteOpenHelper

import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.api.LocationsFetcher
import com.ixtevik.android.tripplanner.api.LocationsWriter
import com.ixtevik.android.tripplanner.api.StopsCacheWriter
import com.ixtevik.android.tripplanner.database.AbstractLocationFunction
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.ixtevik.android.tripplanner.database.DatabaseUpgrader
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictor
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper
import com.ixtevik.android.tripplanner.favorites.data.FavoritesSeeder
import com.ixtevik.android.tripplanner.map.ContentQueryHelper
import com.ixtevik.android.tripplanner.shortcut.ShortcutHelper
import com.ixtevik.android.tripplanner.shortcut.ShortcutHelperImpl
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.elrilin.android.common.model.GsonAdaptersBooking
import com.elrilin.android.common.model.GsonAdaptersRealtimeAlert
import com.elrilin.android.common.util.ErrorHandlingBus
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.common.util.LowercaseEnumTypeAdapterFactory
import com.elrilin.android.tripgo.deeplink.AppIndexer
import com.elrilin.android.tripgo.deeplink.AppIndexing
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier
import com.elrilin.android.tripgo.deeplink.DepartureLabelFormatter
import com.elrilin.android.tripgo.deeplink.TimeTagRefresher
import com.elrilin.routepersistence.LocationTypeAdapterFactory
import com.elrilin.routepersistence.RouteDatabase
import com.elrilin.routepersistence.RouteDatabaseHelper
import com.elrilin.routepersistence.RoutingStatusStore

import dagger.Lazy
import dagger.Module
import dagger.Provides

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable

import elrilin.maps.MapSnapshotter
import elrilin.maps.SnapshotTaker
import elrilin.tripgo.data.favorites.FavoriteTripsDataBase
import elrilin.tripgo.data.favorites.FavoriteTripsRepository
import elrilin.tripgo.data.locations.LocationsApi
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepositoryImpl
import elrilin.tripgo.data.locations.LocationsRepository
import elrilin.tripgo.data.locations.LocationsStore
import elrilin.tripgo.favorites.FavoriteTripRepository
import elrilin.tripgo.favorites.FavoriteWithLocationExistsRepository
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.factory.ReportBugProvider
import elrilin.tripgo.factory.RequestFeature
import elrilin.tripgo.factory.RequestFeatureProvider
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripkit.storage2.Endpoints
import elrilin.tripkit.storage.Storage
import elrilin.tripkit.storage.StorageImpl

@Module
class AppModule {

    /**
     * The bus gets an ErrorLogCallback, so every error ErrorHandlingBus hands to that callback
     * ends up in errorLogger.onFatalError.
     */
    @Provides fun provideBus(errorLogger: ErrorListener): com.squareup.otto.Bus {
        return ErrorHandlingBus(ErrorLogCallback(errorLogger))
    }

    /**
     * The application object is the only Context this module hands out, so long-lived objects
     * built here hold the application rather than an Activity.
     */
    @Provides fun provideAppContext(app: BaseApp): Context = app

    @Provides fun provideResources(appContext: Context): Resources {
        return appContext.resources
    }

    @Provides fun provideContentResolver(appContext: Context): ContentResolver {
        return appContext.contentResolver
    }

    /**
     * This Gson is injected into the locations API converter and StopsCacheWriter;
     * provideRouteDatabase builds its own Gson with extra adapters instead of using this one.
     */
    @Provides fun provideGson(): Gson {
        return Gsons.createForLowercaseEnum()
    }

    /**
     * Calls on LocationsApi come back as RxJava Observables subscribed on the io scheduler, with
     * bodies converted by the injected Gson against the ApiTripGo base URL; a new Retrofit
     * instance is built on each provision.
     */
    @Provides fun provideLocationsApi(httpClient: OkHttpClient, gson: Gson): LocationsApi {
        return Retrofit.Builder()
                .baseUrl(Endpoints.ApiTripGo.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build()
                .create(LocationsApi::class.java)
    }

    /**
     * StopsCacheWriter is exposed only through the LocationsRepository.GroupsSaver interface,
     * backed by the shared Gson and the ContentQueryHelper.
     */
    @Provides fun provideStopsCacheWriter(context: Context,
                                          gson: Gson,
                                          scheduledStopRepository: ContentQueryHelper): LocationsRepository.GroupsSaver {
        return StopsCacheWriter(context, gson, scheduledStopRepository)
    }

    /**
     * Writer and reader of LocationsStore are separate objects, each built from the application
     * Context.
     */
    @Provides fun provideLocationsWriter(context: Context): LocationsStore.Writer {
        return LocationsWriter(context)
    }

    @Provides fun provideLocationsFetcher(context: Context): LocationsStore.Reader {
        return LocationsFetcher(context)
    }

    /**
     * The request asks for updates every 30 s (30000 ms) and accepts them as often as every 10 s
     * (10000 ms); only the settings check is returned, not a stream of location fixes.
     */
    @Provides fun provideLocationUpdates(context: Context): Observable<LocationSettingsResult> {
        val request = LocationRequest.create()
                .setPriority(100)
                .setInterval(TimeUnit.SECONDS.toMillis(30))
                .setFastestInterval(TimeUnit.SECONDS.toMillis(10))

        // setAlwaysShow(true) asks Play services to show its settings dialog for this request.
        val settingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true)
                .build()

        // Emits the LocationSettingsResult from checking the settings request above against the
        // device.
        return ReactiveLocationProvider(context).checkLocationSettings(settingsRequest)
    }

    /**
     * The client is built with only the AppIndex API and is returned unconnected.
     */
    @Provides fun provideGoogleApiClient(context: Context): GoogleApiClient {
        return GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.appindexing.AppIndex.API)
                .build()
    }

    /**
     * AppIndexer receives the GoogleApiClient from provideGoogleApiClient.
     */
    @Provides fun provideAppIndexing(
            context: Context,
            googleApiClient: GoogleApiClient
    ): AppIndexing {
        return AppIndexer(context, googleApiClient)
    }

    /**
     * FavoriteUpdates wraps the FavoriteRepository store to serve as a
     * FavoriteWithLocationExistsRepository.
     */
    @Provides fun provideFavoritesRepository(context: Context, favoriteStore: FavoriteRepository): FavoriteWithLocationExistsRepository {
        return com.ixtevik.android.tripplanner.favorites.FavoriteUpdates(context, favoriteStore)
    }

    @Provides fun provideDepartureLabelFormatter(context: Context): DepartureLabelFormatter {
        // TimeZone.getDefault() is read when the formatter is provided, so a device zone change
        // afterwards does not reach a formatter already created.
        return DepartureLabelFormatter(context, TimeZone.getDefault())
    }

    @Provides fun provideTimeSource(currentMillisProvider: CurrentTimeSupplier): TimeTagRefresher {
        return TimeTagRefresher(currentMillisProvider)
    }

    @Provides fun provideShortcutManager(context: Context,
                                         preferences: SharedPreferences): ShortcutHelper {
        return ShortcutHelperImpl(context, preferences)
    }

    /**
     * Builds the "tripgo.db" helper; workLocationFactoryLazy stays a Lazy so
     * AbstractLocationFunction is created only when something calls get() on it.
     */
    @Provides fun provideTripGoDatabaseHelper(context: Context,
                                              workLocationFactoryLazy: Lazy<AbstractLocationFunction>,
                                              favoriteEntityAdapter: FavoriteMapper,
                                              tripGoDatabase2: TripGoDatabase2,
                                              evictLocationsCache: LocationsCacheEvictor,
                                              errorLogger: ErrorListener): DatabaseHelper {
        // The unchecked cast passes the seeder as Action1<SQLiteDatabase>; because of erasure only
        // the raw Action1 type is checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val databaseSeeder = FavoritesSeeder(
                context,
                favoriteEntityAdapter,
                workLocationFactoryLazy,
                errorLogger) as rx.functions.Action1<android.database.sqlite.SQLiteDatabase>
        // The same seeder instance is passed directly to the helper and again inside
        // DatabaseUpgrader, together with the mapper, TripGoDatabase2 and the cache evictor.
        return DatabaseHelper(context,
                "tripgo.db",
                databaseSeeder,
                DatabaseUpgrader(
                        databaseSeeder,
                        favoriteEntityAdapter,
                        tripGoDatabase2,
                        evictLocationsCache
                ))
    }

    /**
     * Route records use a Gson with location, lowercase-enum, booking and realtime-alert adapters,
     * separate from the Gson in provideGson.
     */
    @Provides fun provideRouteDatabase(routeDatabaseHelper: RouteDatabaseHelper): RouteDatabase {
        val gson = GsonBuilder()
                .registerTypeAdapterFactory(LocationTypeAdapterFactory())
                .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
                .registerTypeAdapterFactory(GsonAdaptersBooking())
                .registerTypeAdapterFactory(GsonAdaptersRealtimeAlert())
                .create()
        return RouteDatabase(routeDatabaseHelper, gson)
    }

    /**
     * The TripGoDatabase2 created here is passed to DatabaseHelper, the bike-pod repository and
     * the two DAO providers whenever they are provisioned.
     */
    @Provides fun provideTripGoDatabase(context: Context): TripGoDatabase2 {
        return TripGoDatabase2.create(context)
    }

    @Provides fun provideBikePodsRepository(tripGoDatabase2: TripGoDatabase2): BikePodLocationRepository {
        return BikePodLocationRepositoryImpl(tripGoDatabase2)
    }

    /**
     * Helper for "routes.db", injected into both provideRouteDatabase and provideRouteStore.
     */
    @Provides fun provideRouteDatabaseHelper(context: Context): RouteDatabaseHelper {
        return RouteDatabaseHelper(context, "routes.db")
    }

    @Provides fun provideRouteStore(routeDatabaseHelper: RouteDatabaseHelper): RoutingStatusStore {
        return RoutingStatusStore(routeDatabaseHelper)
    }

    /**
     * Exposes the injected StorageImpl under the Storage interface.
     */
    @Provides fun provideStorage(impl: StorageImpl): Storage {
        return impl
    }

    /**
     * Returns a MapSnapshotter built around a new SnapshotTaker.
     */
    @Provides fun provideElrilinEventSource(): MapSnapshotter {
        return MapSnapshotter(SnapshotTaker())
    }

    /**
     * Any request for a plain SQLiteOpenHelper gets the "tripgo.db" DatabaseHelper, not the routes
     * helper.
     */
    @Provides fun provideSqliteOpenHelper(dbHelper: DatabaseHelper): SQLiteOpenHelper {
        return dbHelper
    }

    /**
     * FavoriteTripsDataBase comes from its own buildDatabase factory, apart from TripGoDatabase2.
     */
    @Provides fun provideFavoriteTripsDatabase(context: Context): FavoriteTripsDataBase {
        return FavoriteTripsDataBase.buildDatabase(context)
    }

    @Provides fun provideFavoriteTripsRepository(db: FavoriteTripsDataBase): FavoriteTripRepository {
        return FavoriteTripsRepository(db)
    }

    /**
     * Hands out the reportBug value held by the injected ReportBugProvider.
     */
    @Provides fun provideBugReport(bugReportFactory: ReportBugProvider): ReportBug {
        return bugReportFactory.reportBug
    }

    /**
     * Hands out the requestFeature value held by the injected RequestFeatureProvider.
     */
    @Provides fun provideFeatureRequest(featureRequestFactory: RequestFeatureProvider): RequestFeature {
        return featureRequestFactory.requestFeature
    }

    /**
     * Return types are inferred from the DAO getters; both DAOs come from the TripGoDatabase2
     * passed in.
     */
    @Provides fun provideTripGoDao(tripGoDatabase2: TripGoDatabase2) = tripGoDatabase2.getServiceAlertDao()
    @Provides fun provideTripGoSecondaryDao(tripGoDatabase2: TripGoDatabase2) = tripGoDatabase2.getRealtimeInfoDao()

    // Hands every error the bus reports over to the error logger.
    private class ErrorLogCallback<T>(private val errorLogger: ErrorListener) : rx.functions.Action1<T> {

        // Each value must be a Throwable; anything else throws ClassCastException here and is
        // never logged.
        override fun call(t: T) {
            logError(t as Throwable)
        }

        // Every error passes to onFatalError, whatever its severity.
        fun logError(e: Throwable) {
            errorLogger.onFatalError(e)
        }

    }

}
