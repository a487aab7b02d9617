/*
 * Turns a query's current-location end into coordinates before the query is used. call takes the
 * first fix from a new Observable that it gets from the provider. A small mapper then copies that
 * fix's latitude and longitude into the origin or the destination. A query with neither end
 * current is emitted unchanged. The mappers change the given query in place and return that same
 * instance.
 */
package com.ixtevik.android.tripplanner.trip.planning

import android.location.Location
import com.elrilin.android.common.model.Query
import javax.inject.Provider
import rx.Observable
import rx.functions.Func1

/**
 * Fills the current-location endpoint of a query with the device location.
 */
open class QueryOriginResolver(private val provider: Provider<Observable<Location>>) : Func1<Query, Observable<Query>> {

    override fun call(query: Query): Observable<Query> {
        if (query.originIsCurrentLocation() && !query.destinationIsCurrentLocation()) {
            // first() takes one fix and stops listening; a source that completes without a fix
            // ends in an error instead.
            return provider.get().first().map(OriginSetter(query))
        } else if (!query.originIsCurrentLocation() && query.destinationIsCurrentLocation()) {
            return provider.get().first().map(DestinationSetter(query))
        } else if (!query.originIsCurrentLocation() && !query.destinationIsCurrentLocation()) {
            return Observable.just(query)
        }

        // This line is reached only when both ends are current, and that case is emitted as an
        // error rather than thrown.
        return Observable.error<Query>(NullPointerException("Departure and arrival are missing!"))
    }

    private class OriginSetter(private val query: Query) : Func1<Location, Query> {

        override fun call(location: Location): Query {
            query.fromLocation = com.elrilin.android.common.model.Location(location.latitude, location.longitude)
            return query
        }
    }

    private class DestinationSetter(private val query: Query) : Func1<Location, Query> {

        override fun call(location: Location): Query {
            query.toLocation = com.elrilin.android.common.model.Location(location.latitude, location.longitude)
            return query
        }
    }
}
