/*
 * Dagger module that wires the My Bookings feature. It builds the Retrofit bookings API on the
 * injected OkHttp client. It builds a booked-trips repository from TripKit's trip updater and a
 * route store, and a view model on top of that repository. It also builds the bookings repository,
 * backed by the database helper, a mapper and a private SharedPreferences file. None of these
 * provider methods has a scope annotation, so Dagger runs them again and builds a new object for
 * each injection.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.Context
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsApi
import com.elrilin.routepersistence.RouteStore
import dagger.Module
import dagger.Provides
import elrilin.tripkit.android.TripKit
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

@Module
class MyBookingsModule {

    /**
     * Observables from this api subscribe on the Schedulers.io() scheduler by default, so callers need not
     * add subscribeOn.
     */
    @Provides
    fun createMyBookingsApi(httpClient: OkHttpClient): MyBookingsApi = Retrofit.Builder()
            .baseUrl(Endpoints.ApiTripGo.url())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build().create(MyBookingsApi::class.java)

    @Provides
    fun createBookedTripsViewModel(bookedTripsRepository: BookedTripsRepository): BookedTripsViewModel =
            BookedTripsViewModel(bookedTripsRepository)

    @Provides
    fun createBookedTripsRepository(routeStore: RouteStore): BookedTripsRepository {
        // The trip updater comes from TripKit's shared instance rather than through injection, so
        // it is not a parameter of this provider.
        val apiProvider = TripKit.getInstance()
        val tripUpdater = apiProvider.tripUpdater

        val tripGroupFetcher = TripGroupFetcher(tripUpdater)

        return BookedTripsRepository(tripGroupFetcher, routeStore)
    }

    @Provides
    fun createMyBookingsStore(context: Context, dbHelper: DatabaseHelper, entityAdapter: MyBookingsConfirmationMapper): MyBookingsRepository {
        // Android returns the same preferences object for the same file name, so every repository
        // built here shares the "MyBookings" file. MODE_PRIVATE limits that file to this app.
        val sharedPreferences = context.getSharedPreferences("MyBookings", Context.MODE_PRIVATE)

        return MyBookingsRepository(dbHelper, entityAdapter, sharedPreferences)
    }
}
