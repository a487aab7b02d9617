package com.ixtevik.android.tripplanner.service;

import com.ixtevik.android.tripplanner.distance.LocationDistanceFormatter;
import elrilin.tripgo.trips.TripGroupRepository;

/**
 * Class to inject dependencies into the {@link NotificationService}.
 */
public final class NotificationServiceInjector {

    /**
     * Injects {@code locationFormatter} into an instance of {@link NotificationService}.
     *
     * @param notificationService The instance of {@link NotificationService}.
     * @param locationFormatter   The instance of {@link LocationDistanceFormatter}.
     */
    public static void injectNotificationPrefs(
            NotificationService notificationService,
            LocationDistanceFormatter locationFormatter) {
        // Despite the method name, this only sets locationFormatter and replaces any earlier
        // value.
        notificationService.locationFormatter = locationFormatter;
    }

    /**
     * Injects a {@link TripGroupRepository} into an instance of
     * {@link NotificationService}.
     *
     * @param notificationService The instance of {@link NotificationService}.
     * @param provider            The instance of {@link TripGroupRepository}.
     */
    public static void injectNotificationTracker(
            NotificationService notificationService,
            TripGroupRepository provider) {
        // Despite the method name, this sets tripRepository to the given repository.
        notificationService.tripRepository = provider;
    }
}
