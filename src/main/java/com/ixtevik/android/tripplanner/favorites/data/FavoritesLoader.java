/*
 * Produces a stream of favorite lists that reloads whenever a broadcast matching the repository's
 * intent filter arrives. observeFavorites collects one fetch into a list, and repeatWhen
 * subscribes to the fetch again each time refreshSubject emits. The broadcast receiver feeds that
 * subject. A shared counter registers the receiver for the first subscriber and unregisters it
 * when the last one leaves.
 */
package com.ixtevik.android.tripplanner.favorites.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class FavoritesLoader implements Func0<Observable<List<Favorite>>> {
    private final Context context;
    private final FavoriteRepository repository;

    /**
     * Each emission restarts the fetch. A PublishSubject drops events that arrive while nothing
     * observes it.
     */
    private final rx.subjects.PublishSubject<Void> refreshSubject = rx.subjects.PublishSubject.create();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSubject.onNext(null);
        }
    };
    private final IntentFilter filter;
    /**
     * Number of live subscriptions to observeFavorites. It is changed only inside the synchronized
     * methods, so the receiver is registered at most once at a time.
     */
    private int subscriberCount;

    @Override
    public Observable<List<Favorite>> call() {
        return observeFavorites();
    }

    public FavoritesLoader(Context context, FavoriteRepository repository) {
        this.context = context;
        this.repository = repository;
        filter = repository.getIntentFilter();
    }

    // Loads the favorites again each time the receiver gets a broadcast while subscribed.
    public Observable<List<Favorite>> observeFavorites() {
        return repository.fetchFavorite()
                .toList()
                .repeatWhen(this::withRefresh)
                .doOnSubscribe(this::registerReceiver)
                .doOnUnsubscribe(this::unregisterReceiver);
    }

    /**
     * Ignores the completion stream it is given, so a reload happens only on a broadcast and never
     * just because the previous fetch finished.
     */
    private Observable withRefresh(Observable source) {
        return refreshSubject;
    }

    private synchronized void registerReceiver() {
        if (subscriberCount++ == 0) {
            context.registerReceiver(receiver, filter);
        }
    }

    private synchronized void unregisterReceiver() {
        if (--subscriberCount == 0) {
            context.unregisterReceiver(receiver);
        }
    }
}
