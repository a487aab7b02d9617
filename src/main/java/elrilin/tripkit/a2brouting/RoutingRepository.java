/*
 * Queries routing endpoints for trips. fetchLocations turns each base URL into a routing.json
 * request and tries the URLs one at a time until one emits a response. It then post-processes that
 * response, numbers every trip and picks each group's display trip. fetchRoutingResponse performs
 * a single request and separates backend user errors from other failures. A RoutingUserError is
 * passed on as an error, while any other failure ends the stream without emitting.
 */
package elrilin.tripkit.a2brouting;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.RoutingUserError;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import rx.Observable;
import rx.functions.Func1;
import elrilin.tripkit.routing.RoutingResponse;
import elrilin.tripkit.routing.TripGroup;

public class RoutingRepository {
    private final Resources resources;
    private final Gson gson;
    private final A2bRoutingApi api;

    /**
     * Keeps no state, so one instance is reused for every group in every call.
     */
    private final PreferredTripSelector segmentRemover;
    /**
     * Its counter lives as long as this repository, so trips from later fetches get higher IDs
     * than earlier ones.
     */
    private final RouteIdAssigner idAssigner;

    public RoutingRepository(Resources resources, Gson gson, A2bRoutingApi api) {
        this.segmentRemover = new PreferredTripSelector();
        this.idAssigner = new RouteIdAssigner();

        this.resources = resources;
        this.gson = gson;
        this.api = api;
    }

    public Observable<List<TripGroup>> fetchLocations(final List<String> principalRegionsUrls,
                                                         final List<String> modes,
                                                         final List<String> avoid,
                                                         final List<String> avoidStops,
                                                         final Map<String,Object> queryMap) {
        return Observable.from(principalRegionsUrls)
                .map(new Func1<String, String>() {
                           @Override
                           public String call(String url) {
                               return toRoutingUrl(url);
                           }

                           public String toRoutingUrl(String url) {
                               // Adds routing.json as one more path segment after the base URL's
                               // existing path.
                               return HttpUrl.parse(url).newBuilder()
                                       .addPathSegment("routing.json")
                                       .build().toString();
                           }
                       }

                )
                .concatMap(new Func1<String, Observable<RoutingResponse>>() {
                    @Override
                    public Observable<RoutingResponse> call(String url) {
                        return fetch(url);
                    }

                    public Observable<RoutingResponse> fetch(String url) {
                        // Requests run in list order, one at a time, because concatMap waits for
                        // each to complete. fetchRoutingResponse turns transport failures and
                        // non-user error responses into an empty stream, so such a URL falls
                        // through to the next one. first() below stops requesting once any
                        // response arrives.
                        return fetchRoutingResponse(url, modes, avoid, avoidStops, queryMap);
                    }
                })
                .first()
                .map(new Func1<RoutingResponse, List<TripGroup>>() {
                    @Override
                    public List<TripGroup> call(RoutingResponse routingResponse) {
                        return toTrips(routingResponse);
                    }

                    public List<TripGroup> toTrips(RoutingResponse routingResponse) {
                        // Post-processes the response with the app resources and Gson before its
                        // trip groups are read.
                        routingResponse.postProcess(resources, gson);
                        return routingResponse.getTripGroups();
                    }
                })
                .filter(new Func1<List<TripGroup>, Boolean>() {
                    @Override
                    public Boolean call(List<TripGroup> tripGroups) {
                        return isNotEmpty(tripGroups);
                    }

                    public Boolean isNotEmpty(List<TripGroup> tripGroups) {
                        // A null or empty list is dropped, so the result completes without
                        // emitting instead of passing an empty list downstream.
                        return org.apache.commons.collections4.CollectionUtils.isNotEmpty(tripGroups);
                    }
                })
                .map(idAssigner)
                .map(new Func1<List<TripGroup>, List<TripGroup>>() {
                    @Override
                    public List<TripGroup> call(List<TripGroup> tripGroups) {
                        // Runs after idAssigner, so IDs follow the order in which the response
                        // listed the trips, before each group's list is sorted.
                        return selectPreferredTrips(tripGroups);
                    }

                    public List<TripGroup> selectPreferredTrips(List<TripGroup> tripGroups) {
                        for (TripGroup group : tripGroups) {
                            segmentRemover.call(group);
                        }
                        return tripGroups;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<TripGroup>>>() {
                    @Override
                    public Observable<? extends List<TripGroup>> call(Throwable throwable) {
                        return recover(throwable);
                    }

                    public Observable<? extends List<TripGroup>> recover(Throwable throwable) {
                        // A RoutingUserError reaches the subscriber. Any other error, including
                        // the NoSuchElementException that first() raises when no URL produced a
                        // response, completes the stream empty.
                        return throwable instanceof RoutingUserError ?
                                Observable.error(throwable) : Observable.empty();
                    }
                });
    }

    /**
     * Emits the {@link RoutingResponse} or the error returned from the backend.
     *
     * @param url        with the "routing.json" path segment.
     * @param modes      The list of modes to perform routing for.
     * @param avoid      The stuffs to avoid
     * @param avoidStops The stops to avoid
     * @return the {@link Observable} emitting the {@link RoutingResponse}
     */
    Observable<RoutingResponse> fetchRoutingResponse(String url, final List<String> modes, final List<String> avoid,
                                                        final List<String> avoidStops, final Map<String,Object> queryMap) {
        return api.execute(url, modes, avoid, avoidStops, queryMap)
                .filter(new Func1<RoutingResponse, Boolean>() {
                    @Override
                    public Boolean call(RoutingResponse response) {
                        return isValid(response);
                    }

                    public Boolean isValid(RoutingResponse response) {
                        // Keeps responses that have no error message and those flagged as user
                        // errors; any other error response is dropped, so this URL yields nothing.
                        return response.getErrorMessage() == null || response.isUserError();
                    }
                })
                .onErrorResumeNext(Observable.empty())
                .flatMap(new Func1<RoutingResponse, Observable<RoutingResponse>>() {
                    @Override
                    public Observable<RoutingResponse> call(RoutingResponse routingResponse) {
                        // The onErrorResumeNext above sits between filter and flatMap, so it
                        // swallows request and parsing failures but not the RoutingUserError
                        // created here.
                        return toResponseOrError(routingResponse);
                    }

                    public Observable<RoutingResponse> toResponseOrError(RoutingResponse routingResponse) {
                        if (routingResponse.getErrorMessage() != null) {
                            // A message here can only belong to a user error, since other error
                            // responses were filtered out. Raising it as RoutingUserError also
                            // stops concatMap from trying further URLs.
                            return Observable.error(new RoutingUserError(routingResponse.getErrorMessage()));
                        } else {
                            return Observable.just(routingResponse);
                        }
                    }
                });
    }
}
