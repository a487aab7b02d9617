package com.ixtevik.android.tripplanner.service;

import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer;

/**
 * Class to inject dependencies into the
 * {@link SingleHitRealTimeCheckService}.
 */
public final class SingleHitServiceInjector {

    /**
     * Sets the repository that checkRealTime queries for vehicles.
     */
    public static void injectRealTimeRepository(SingleHitRealTimeCheckService instance, RealTimeChoreographer repository) {
        instance.realTimeRepository = repository;
    }
}
