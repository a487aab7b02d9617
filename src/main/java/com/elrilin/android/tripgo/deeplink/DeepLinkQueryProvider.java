/*
 * Turns a deep-link Uri into a trip Query delivered through an RxJava Observable. On each
 * subscription for the tripgo, http and https schemes, it parses the link's parameters, time tag
 * and from/to coordinates through QueryUrlUtils. A missing end is filled with the device's current
 * location from the injected source. It then emits one Query built by QueryUtils and completes; a
 * link with neither end fails with an error.
 */
package com.elrilin.android.tripgo.deeplink;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.ixtevik.android.tripplanner.util.QueryUrlUtils;
import com.ixtevik.android.tripplanner.util.QueryUtils;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.TimeTag;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class DeepLinkQueryProvider {
    private final Context context;
    private final javax.inject.Provider<Observable<Location>> locationSource;

    public DeepLinkQueryProvider(Context context, javax.inject.Provider<Observable<Location>> locationSource) {
        this.context = context;
        this.locationSource = locationSource;
    }

    public Observable<Query> createQuery(final String scheme, final Uri uri){
        return Observable.create(new Observable.OnSubscribe<Query>() {
            @Override
            public void call(Subscriber<? super Query> subscriber) {
                // One-element arrays let the anonymous class and its createAndEmit helper write
                // values held in final locals.
                final Query[] query = {null};

                // Other schemes get no value, no error and no completion, so subscribers see no
                // event.
                if ("tripgo".equals(scheme) || "http".equals(scheme) || "https".equals(scheme)) {
                    try {
                        Map<String, List<String>> params = QueryUrlUtils.parseQuery(uri);

                        TimeTag timeTag = QueryUrlUtils.parseTimeTag(params);

                        final com.elrilin.android.common.model.Location[] fromLoc =
                                { QueryUrlUtils.parseLocation(params, "flat", "flng", "fname")};

                        com.elrilin.android.common.model.Location[] toLoc =
                                { QueryUrlUtils.parseLocation(params, "tlat", "tlng", "tname")};

                        if (fromLoc[0] == null && toLoc[0] == null) {
                            // Both source and destination are not in the link
                            subscriber.onError(new Throwable("Both source and destination are not in the link"));
                        } else if (fromLoc[0] != null && toLoc[0] != null) {
                            // Both source and destination are in the link
                            createAndEmit(subscriber, query, timeTag, fromLoc, toLoc);
                        } else {
                            // Reached with exactly one end missing. toBlocking().first() blocks
                            // the subscribing thread until the location source emits, and a fresh
                            // Observable is taken from the provider each time.
                            final Location here = locationSource.get().toBlocking().first();
                            com.elrilin.android.common.model.Location hereLoc =
                                    new com.elrilin.android.common.model.Location(here.getLatitude(), here.getLongitude());
                            // Only the missing end is filled, so the end given in the link is
                            // kept.
                            if (fromLoc[0] == null) {
                                // Preset default "from" location to current location
                                fromLoc[0] = hereLoc;
                            } else if (toLoc[0] == null) {
                                // Preset default "to" location to current location
                                toLoc[0] = hereLoc;
                            }

                            createAndEmit(subscriber, query, timeTag, fromLoc, toLoc);
                        }
                    } catch (UnsupportedEncodingException e) {
                        // Decoding failures reach the subscriber as errors instead of escaping the
                        // call.
                        subscriber.onError(e);
                    }
                }
            }

            // Emits exactly one Query and then completes, also storing the built value in the
            // shared array slot.
            private void createAndEmit(Subscriber<? super Query> subscriber, Query[] query, TimeTag timeTag, com.elrilin.android.common.model.Location[] fromLoc, com.elrilin.android.common.model.Location[] toLoc) {
                query[0] = QueryUtils.createQuery(context, fromLoc[0], toLoc[0], timeTag);
                subscriber.onNext(query[0]);
                subscriber.onCompleted();
            }
        });
    }
}
