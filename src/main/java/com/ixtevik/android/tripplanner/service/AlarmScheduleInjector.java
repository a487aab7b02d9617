package com.ixtevik.android.tripplanner.service;

import com.ixtevik.android.tripplanner.map.ContentQueryHelper;

/**
 * Class to inject dependencies into the
 * {@link AlarmScheduleService}.
 */
public final class AlarmScheduleInjector {

    /**
     * Overwrites the service's stopDao with the given helper.
     */
    public static void injectMapOverlay(AlarmScheduleService instance, ContentQueryHelper stopRepository) {
        instance.stopDao = stopRepository;
    }
}
