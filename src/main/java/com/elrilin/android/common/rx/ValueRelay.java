/*
 * Wraps a BehaviorRelay. Values go in through put, or by passing the relay as an Action1 to a
 * subscribe call. value() reads the latest one synchronously, and observe() gives each new
 * subscriber the latest value first.
 */
package com.elrilin.android.common.rx;

import com.jakewharton.rxrelay.BehaviorRelay;

import rx.Observable;

/**
 * Holds the latest value and replays it to each new observer.
 */
public final class ValueRelay<T> implements rx.functions.Action1<T> {
    private final BehaviorRelay<T> relay;

    private ValueRelay(BehaviorRelay<T> relay) {
        this.relay = relay;
    }

    public static <T> ValueRelay<T> create() {
        // With no initial value, hasValue is false and value() gives null until the first put.
        return new ValueRelay<>(BehaviorRelay.<T>create());
    }

    public static <T> ValueRelay<T> create(T initialValue) {
        return new ValueRelay<>(BehaviorRelay.create(initialValue));
    }

    public void put(T value) {
        relay.call(value);
    }

    /** Puts each value that a stream subscribed with this relay emits. */
    @Override
    public void call(T value) {
        put(value);
    }

    public T value() {
        return relay.getValue();
    }

    public boolean hasValue() {
        return relay.hasValue();
    }

    public Observable<T> observe() {
        return relay.asObservable();
    }
}
