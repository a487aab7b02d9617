/*
 * Builds the agenda layer's data sources, repository and HTTP API from dependencies passed in.
 * Each provider makes a new object and keeps no state. The API client is a copy of the shared
 * OkHttp client with a longer read timeout. The repository joins that API with a response parser,
 * disk cache, home-region URL lookup, route store and trips repository.
 */
package elrilin.tripgo.data.agenda

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.elrilin.android.common.agenda.AgendaResponseParser
import com.elrilin.routepersistence.RouteStore
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.joda.time.DateTimeZone
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.AgendaDefaults
import elrilin.tripgo.agenda.AgendaRepository
import elrilin.tripgo.agenda.GetHomeRegionUrl
import elrilin.tripgo.agenda.SkedgoifyTripsRepository
import elrilin.tripgo.calendar.EventInstanceRepository
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.calendar.EventRepository
import elrilin.tripkit.storage2.Endpoints

open class AgendaModule {
    open fun provideAgendaDataSource(context: Context, sqliteOpenHelper: SQLiteOpenHelper): EventLocationRepository {
        return EventLocationDataSource(context, sqliteOpenHelper)
    }

    open fun provideContentDataSource(contentResolver: ContentResolver): EventInstanceRepository {
        // The zone is passed as a function, not a value, so the device default is read when the
        // data source calls it, not when this module builds it.
        return EventInstanceDataSource(contentResolver) { DateTimeZone.getDefault() }
    }

    fun provideRouteDataSource(contentResolver: ContentResolver): EventRepository {
        return EventSummaryDataSource(contentResolver)
    }

    fun provideAgendaRepository(skedgoifyApi: SkedgoifyApi,
                                resources: Resources, gson: Gson,
                                getAgendaServer: GetHomeRegionUrl,
                                skedgoifyResponseDiskCache: SkedgoifyResponseDiskCache,
                                routeStore: RouteStore,
                                skedgoifyTripsRepository: SkedgoifyTripsRepository): AgendaRepository {
        return SkedgoifyAgendaRepository(skedgoifyApi, AgendaResponseParser(resources, gson),
                skedgoifyResponseDiskCache, getAgendaServer, routeStore, skedgoifyTripsRepository)
    }

    fun provideSkedgoifyApi(gson: Gson,
                            httpClient: OkHttpClient): SkedgoifyApi {
        // newBuilder gives a derived client, so the 30-second read timeout applies only to this
        // API and the shared client keeps its own settings.
        val timedOutClient = httpClient.newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        // Calls return Observables subscribed on the io scheduler, and bodies are parsed with the
        // given Gson. Retrofit needs a base URL even though request passes a full @Url.
        return Retrofit.Builder()
                .baseUrl(Endpoints.ApiTripGo.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(timedOutClient)
                .build()
                .create(SkedgoifyApi::class.java)
    }

    fun provideDefaultAgenda() = AgendaDefaults()
}
