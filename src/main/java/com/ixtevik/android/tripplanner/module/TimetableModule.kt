/*
 * Dagger module wiring the timetable. It provides a new TimetableData store, a TimetableAdapter
 * built around the activity context given to the module, a Gson-backed cursor converter and a
 * ServiceItemImpl model. The converter provided here is also a parameter of the adapter provider,
 * so asking for the adapter pulls it through provideCursorToServiceConverter. No provider declares
 * a scope, so each injection builds new instances.
 */
package com.ixtevik.android.tripplanner.module

import android.content.Context
import com.ixtevik.android.tripplanner.adapter.TimetableAdapter
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter
import com.ixtevik.android.tripplanner.database.TimetableData
import com.ixtevik.android.tripplanner.service.RealtimeAlertLoader
import com.ixtevik.android.tripplanner.timetable.NextDepartureFinder
import com.ixtevik.android.tripplanner.timetable.entry.RealtimeText
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItemImpl
import com.ixtevik.android.tripplanner.timetable.entry.ServiceSubTitleText
import com.ixtevik.android.tripplanner.timetable.entry.ServiceTitleText
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import elrilin.tripgo.errors.ErrorListener

@Module
class TimetableModule(private val activityContext: Context) {

    /**
     * Each request gets a fresh, empty TimetableData.
     */
    @Provides fun provideDataStore() = TimetableData()

    @Provides fun provideServiceRepository(cursorToServiceConverter: CursorToServiceConverter,
                                           updateServiceAlerts: RealtimeAlertLoader,
                                           getClosestPositionToNow: NextDepartureFinder
    ) : TimetableAdapter {
        // Arguments go in positionally as context, converter, alert loader and departure finder,
        // so this call must follow TimetableAdapter's constructor order if parameters are added or
        // reordered.
        return TimetableAdapter(activityContext, cursorToServiceConverter, updateServiceAlerts, getClosestPositionToNow)
    }

    @Provides fun provideCursorToServiceConverter(gson: Gson): CursorToServiceConverter {
        // The Gson instance comes from the graph, so the converter shares whatever Gson
        // configuration is bound there.
        return CursorToServiceConverter(gson)
    }

    @Provides
    fun provideTimetableItemModel(context: Context,
                                  occupancyViewModel: VehicleViewModel,
                                  wheelchairAvailabilityViewModel: WheelchairViewModel,
                                  timetableEntryServiceViewModel: AlertsViewModel,
                                  getServiceTitleText: ServiceTitleText,
                                  getServiceSubTitleText: ServiceSubTitleText,
                                  getRealtimeText: RealtimeText,
                                  errorLogger: ErrorListener) : ServiceItem {
        // All eight collaborators are passed positionally in the order the parameters are declared
        // above, and that order must match ServiceItemImpl's constructor.
        return ServiceItemImpl(context, occupancyViewModel, wheelchairAvailabilityViewModel, timetableEntryServiceViewModel, getServiceTitleText, getServiceSubTitleText, getRealtimeText, errorLogger)
    }

}
