/*
 * Turns trip, segment, timetable and service-alert events into system notifications. The static
 * show* helpers put ids or parcelable payloads into an Intent whose action names the kind of
 * notification, then enqueue it under job id 1002. onHandleWork then runs on the JobIntentService
 * worker thread. When a trip group uuid is present it reloads that group synchronously, finds the
 * trip and segment, and dispatches on the action to one builder method. Each builder fills a
 * NotificationCompat.Builder and hands the result to postNotification. postNotification records
 * the tag and id in a static map, makes sure the channels exist, and posts through
 * NotificationManager, so a later post with the same tag and id replaces the earlier one.
 */
package com.ixtevik.android.tripplanner.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.analytics.TripResultIntentsKt;
import com.ixtevik.android.tripplanner.analytics.ViewTripsIntents;
import com.ixtevik.android.tripplanner.distance.LocationDistanceFormatter;
import com.ixtevik.android.tripplanner.main.MainActivity;
import com.ixtevik.android.tripplanner.model.TripService;
import com.ixtevik.android.tripplanner.util.PrefUtils;
import com.ixtevik.android.tripplanner.util.VersionUtils;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.RealtimeAlerts;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.TimeTag;
import com.elrilin.android.common.util.CollectionUtils;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.StringHelper;
import com.elrilin.android.common.util.TripTextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import elrilin.tripgo.analytics.TripOrigin;
import elrilin.tripgo.analytics.TripRequest;
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity;
import elrilin.tripgo.trips.TripGroupRepository;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;
import elrilin.tripkit.routing.TripGroups;
import elrilin.tripkit.routing.TripTimes;

public class NotificationService extends JobIntentService {
    /**
     * Channel ids passed to each Builder; postNotification registers the alerts and reminders
     * channels under these same ids on API 26+, so they must stay in step with that array.
     */
    private static final String CHANNEL_ALERTS = "Alerts";
    private static final String CHANNEL_DEBUG = "Debug";
    private static final String CHANNEL_REMINDERS = "Reminders";
    /**
     * Action strings that onHandleWork matches with TextUtils.equals; SHOW_SERVICE_ALERT and
     * SHOW_BROKEN_TRIP are also reused as notification tags in postNotification.
     */
    private static final String SHOW_BACKGROUND_TRIP_REMINDER = "com.ixtevik.android.tripplanner.Service.NotificationService._bg_trip_reminder";
    private static final String SHOW_BROKEN_TRIP = "com.ixtevik.android.tripplanner.Service.NotificationService._broken";
    private static final String SHOW_SEGMENT_REMINDER = "com.ixtevik.android.tripplanner.Service.NotificationService._show_segment_reminder";
    private static final String SHOW_SERVICE_ALERT = "com.ixtevik.android.tripplanner.Service.NotificationService._service_alert";
    private static final String SHOW_TIMETABLE_REMINDER = "com.ixtevik.android.tripplanner.Service.NotificationService._show_timetable_reminder";
    private static final String SHOW_TRIP_REMINDER = "com.ixtevik.android.tripplanner.Service.NotificationService._show_trip_reminder";
    private static final String SHOW_TRIP_REMINDER_DEBUG_MESSAGE = "com.ixtevik.android.tripplanner.Service.NotificationService._debug_message";
    public static final String TAG = DebugLog.makeTag(NotificationService.class);
    /**
     * Static map from notification tag to the ids posted under it, filled by postNotification and
     * shared by every instance in the process.
     */
    private static Map<String, Set<Integer>> activeNotificationIds = new HashMap();

    /**
     * Injection happens here, so tripRepository and locationFormatter are set before any work is
     * handled.
     */
    public NotificationService() {
        BaseApp.getComponent().notificationServiceComponent().inject(this);
    }

    /**
     * Package-visible so the injector can assign them; both are dereferenced without null checks
     * in onHandleWork and showSegmentNotification.
     */
    TripGroupRepository tripRepository;
    LocationDistanceFormatter locationFormatter;

    /**
     * Enqueues a segment reminder; type 2 builds an alight reminder and type 3 a departure
     * reminder in showSegmentNotification. Every helper uses job id 1002, so all notification work
     * shares one queue and runs one item at a time.
     */
    public static void showSegmentReminder(Context context, String tripGroupUuid, long tripId, long segmentId, int type) {
        Intent intent = new Intent(SHOW_SEGMENT_REMINDER);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_segment", segmentId);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_trip", tripId);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_trip_group", tripGroupUuid);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_type", type);
        enqueueWork(context, NotificationService.class, 1002, intent);
    }

    /**
     * Both objects travel as parcelable extras, so they arrive in onHandleWork as copies rebuilt
     * from the parcel.
     */
    public static void showTimetableReminder(Context context, TripService timetableEntry, ScheduledStop scheduledStop) {
        Intent intent = new Intent(SHOW_TIMETABLE_REMINDER);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_timetable_entry", timetableEntry);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_stop", scheduledStop);
        enqueueWork(context, NotificationService.class, 1002, intent);
    }

    /**
     * Type 1 builds the full leave-now reminder; type 4 is the next-event variant reached through
     * the background action; showTripNotification sets no title or text for other values.
     */
    public static void showTripReminder(Context context, String tripGroupUuid, long tripId, int type) {
        Intent intent = new Intent(SHOW_TRIP_REMINDER);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_trip", tripId);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_trip_group", tripGroupUuid);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_type", type);
        enqueueWork(context, NotificationService.class, 1002, intent);
    }

    /**
     * The alert is parcelled into the intent, and showServiceAlertNotification uses its hashCode
     * as both request code and notification id.
     */
    public static void showServiceAlert(Context context, RealtimeAlert realtimeAlert) {
        Intent intent = new Intent(SHOW_SERVICE_ALERT);
        intent.putExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_service_alert", realtimeAlert);
        enqueueWork(context, NotificationService.class, 1002, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();
        // An intent with no action is ignored entirely.
        if (!TextUtils.isEmpty(action)) {
            // Absent extras fall back to -1 for type and 0 for the ids; -1 matches neither branch
            // in the show methods.
            int type = intent.getIntExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_type", -1);
            long tripId = intent.getLongExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_trip", 0L);
            long segmentId = intent.getLongExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_segment", 0L);
            Region region = intent.getParcelableExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_region");
            TripService timetableEntry = intent.getParcelableExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_timetable_entry");
            ScheduledStop scheduledStop = intent.getParcelableExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_stop");
            RealtimeAlert realtimeAlert = intent.getParcelableExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_service_alert");
            TripGroup tripGroup = null;
            String tripGroupUuid = intent.getStringExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_trip_group");
            Trip trip = null;
            Segment segment = null;
            // Resolve the trip and segment from the stored trip group
            if (tripGroupUuid != null) {
                // Blocks the worker thread until the repository emits; toBlocking().first() throws
                // if the observable completes without emitting, and that exception leaves
                // onHandleWork.
                TripGroup loadedGroup = tripRepository.getTripGroup(tripGroupUuid).toBlocking().first();
                // The trip may not be found in the group; the segment is only looked up when a
                // trip exists, so segment is null whenever trip is.
                trip = TripGroups.findTrip(loadedGroup, tripId);
                tripGroup = loadedGroup;
                if (trip != null) {
                    segment = TripTimes.findSegment(trip, segmentId);
                }
            }
            // Each branch checks its own payload; when it is missing the request is dropped
            // without a notification, and only the broken-trip branch logs a warning.
            if (TextUtils.equals(action, SHOW_TRIP_REMINDER)) {
                if (trip != null) {
                    showTripNotification(tripGroup, trip, type, null);
                }
            } else if (TextUtils.equals(action, SHOW_SEGMENT_REMINDER)) {
                if (segment != null) {
                    showSegmentNotification(tripGroup, trip, segment, type);
                }
            } else if (TextUtils.equals(action, SHOW_TRIP_REMINDER_DEBUG_MESSAGE)) {
                String message = intent.getStringExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_message");
                if (!TextUtils.isEmpty(message)) {
                    showDebugNotification(message);
                }
            } else if (TextUtils.equals(action, SHOW_BROKEN_TRIP)) {
                if (trip == null || segment == null) {
                    DebugLog.warn(TAG, "Asked to show a brokenTrip notification, but missing trip or segment!");
                } else {
                    showBrokenTripNotification(trip, region, segment);
                }
            } else if (TextUtils.equals(action, SHOW_TIMETABLE_REMINDER)) {
                if (timetableEntry != null) {
                    showTimetableNotification(timetableEntry, scheduledStop);
                }
            } else if (TextUtils.equals(action, SHOW_SERVICE_ALERT)) {
                if (realtimeAlert != null) {
                    showServiceAlertNotification(realtimeAlert);
                }
            } else if (TextUtils.equals(action, SHOW_BACKGROUND_TRIP_REMINDER) && trip != null) {
                showTripNotification(tripGroup, trip, type, intent.getStringExtra("com.ixtevik.android.tripplanner.Service.NotificationService._extra_next_event"));
            }
        }
    }

    /**
     * The alert's hashCode is used for both the PendingIntent request code and the notification
     * id, so posting an alert with the same hash replaces the earlier notification, and
     * FLAG_UPDATE_CURRENT refreshes the intent extras.
     */
    private void showServiceAlertNotification(@NonNull RealtimeAlert realtimeAlert) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ALERTS);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_action_warning_white);
        builder.setTicker("Service alert - " + realtimeAlert.title());
        builder.setContentTitle(realtimeAlert.title());
        builder.setContentText(RealtimeAlerts.getDisplayText(realtimeAlert));
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required to start an activity from a service context; CLEAR_TOP reuses an
        // existing MainActivity instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, realtimeAlert.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        postNotification(SHOW_SERVICE_ALERT, realtimeAlert.hashCode(), builder.build());
    }

    /**
     * Builds a high-priority alert whose tap opens trip results. It adds a "Find alternatives"
     * action that searches from the broken segment's start to the trip's final destination.
     */
    private void showBrokenTripNotification(@NonNull Trip trip, @Nullable Region region, @NonNull Segment segment) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ALERTS);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_action_warning_white);
        builder.setTicker("Looks like you're going to miss your trip connection");
        builder.setContentText("Tap to view details");
        builder.setContentTitle("Wont make trip");
        TripOrigin.UnknownOrigin unknownOrigin = new TripOrigin.UnknownOrigin();
        Intent intent = TripResultIntentsKt.toIntent(unknownOrigin, this);
        builder.setContentIntent(PendingIntent.getActivity(this, trip.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        List<Segment> segments = trip.getSegments();
        // indexOf returns -1 when the segment is not in the list and 0 when it is first; both
        // leave previousSegment null.
        int indexOf = segments.indexOf(segment);
        Segment previousSegment = indexOf > 0 ? segments.get(indexOf - 1) : null;
        Query query = new Query();
        query.setFromLocation(segment.getFrom());
        // The destination is the last segment's end, so alternatives cover the whole rest of the
        // journey, not just the broken leg.
        query.setToLocation(segments.get(segments.size() - 1).getTo());
        query.setRegion(region);
        // Alternatives leave after the previous leg ends, for example previous end 1000 gives
        // leave-after 1000. With no previous leg the segment's own start is used. A non-positive
        // value falls back to now in seconds, for example 5000 ms becomes 5.
        long startTimeInSecs = previousSegment == null ? segment.getStartTimeInSecs() : previousSegment.getEndTimeInSecs();
        if (startTimeInSecs <= 0) {
            startTimeInSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }
        query.setTimeTag(TimeTag.createForLeaveAfter(startTimeInSecs));
        // Distance unit comes from user preferences, defaulting to "auto" when unset.
        query.setUnit(PrefUtils.getInstance(this).get(getString(R.string.pref_distance_unit), "auto"));
        TripRequest alternatives = new TripRequest.TripBrokenRequest(query);
        Intent alternativesIntent = ViewTripsIntents.toIntent(alternatives, this);
        // The offset keeps this action's request code different from the content intent's
        // trip.hashCode(), so neither PendingIntent overwrites the other under
        // FLAG_UPDATE_CURRENT.
        builder.addAction(R.drawable.ic_icon_notification, "Find alternatives", PendingIntent.getActivity(this, trip.hashCode() + 4919, alternativesIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Tagged with SHOW_BROKEN_TRIP and keyed by the trip hash, so repeated broken-trip events
        // for one trip update a single notification.
        postNotification(SHOW_BROKEN_TRIP, trip.hashCode(), builder.build());
    }

    private void showDebugNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_DEBUG);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.ic_exclaim);
        builder.setTicker(message);
        builder.setContentText(message);
        builder.setContentTitle("Debug message :)");
        // A random request code and notification id mean every debug message gets its own entry
        // and never replaces an earlier one.
        builder.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(), new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        // BigTextStyle lets a long message expand instead of being cut to one line.
        Notification notification = new NotificationCompat.BigTextStyle(builder).bigText(message).build();
        postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._debug", new Random().nextInt(), notification);
    }

    private void showTimetableNotification(@NonNull TripService tripService, @Nullable ScheduledStop scheduledStop) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_REMINDERS);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_icon_notification);
        // Tapping opens the service map at this service trip, with the stop passed along so that
        // screen can focus it.
        Intent intent = new Intent(this, ServiceMapPagerActivity.class);
        intent.putExtra("initial_service_trip_id", tripService.getServiceTripId());
        intent.putExtra("stop", scheduledStop);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, tripService.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Trip times are in seconds while setWhen expects milliseconds, hence the multiply.
        builder.setWhen(tripService.getStartTimeInSecs() * 1000L);
        String text = null;
        // The stop type names the vehicle when present. For example, if capitalize yields "Train",
        // the service number is "T1" and the stop name is "Central", the title is "Your Train will
        // leave soon" and the text is "Train T1 at Central".
        String capitalize = (scheduledStop == null || scheduledStop.getType() == null) ? null : StringHelper.capitalize(scheduledStop.getType().toString());
        String title = "Your " + (TextUtils.isEmpty(capitalize) ? "service" : capitalize) + " will leave soon";
        if (!TextUtils.isEmpty(capitalize)) {
            if (!TextUtils.isEmpty(tripService.getServiceNumber())) {
                text = capitalize + " " + tripService.getServiceNumber();
            } else {
                text = capitalize;
            }
            // scheduledStop is non-null here because capitalize is only non-empty when the stop
            // and its type exist; name wins over code, and code over address.
            String firstNonEmpty = StringHelper.firstNonEmpty(scheduledStop.getName(), scheduledStop.getCode(), scheduledStop.getAddress());
            if (!TextUtils.isEmpty(firstNonEmpty)) {
                text = text + " at " + firstNonEmpty;
            }
        }
        if (TextUtils.isEmpty(text)) {
            text = "Tap to view details";
        }
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // The long id is cast to int, so ids differing by a multiple of 2^32 share a slot. The
        // "_reminder" tag is shared with trip and segment reminders, so equal ids replace each
        // other.
        postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._reminder", (int) tripService.getId(), builder.build());
    }

    /**
     * Builds a reminder for one segment: type 2 is the alight reminder timed at the segment end,
     * and type 3 is the departure reminder timed at its start. Any other type leaves title and
     * texts null.
     */
    private void showSegmentNotification(TripGroup tripGroup, Trip trip, Segment segment, int type) {
        if (trip != null && segment != null) {
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_REMINDERS);
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setSmallIcon(R.drawable.ic_icon_notification);
                Intent intent = TripResultIntentsKt.toIntent(new TripOrigin.UnknownGroupOrigin(tripGroup.uuid()), this);
                builder.setContentIntent(PendingIntent.getActivity(this, trip.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
                // The mode's toString names the vehicle in the title, with "vehicle" used when the
                // segment has no mode.
                String vehicle = segment.getMode() == null ? "vehicle" : segment.getMode().toString();
                String bigText = null;
                String title;
                String contentText = null;
                String locationText = null;
                String distanceLabel = null;
                if (type == 2) {
                    builder.setWhen(segment.getEndTimeInSecs() * 1000L);
                    title = "Nearly time to alight from " + vehicle;
                    Location to = segment.getTo();
                    distanceLabel = locationFormatter.getDistanceLabel(to);
                    String locationName = TripTextUtils.getLocationName(to);
                    locationText = !TextUtils.isEmpty(locationName) ? "Alight at " + locationName : null;
                    List<Segment> segments = trip.getSegments();
                    if (!CollectionUtils.isEmpty(segments)) {
                        int indexOf = segments.indexOf(segment);
                        // The upper bound guarantees a following segment exists. For the last
                        // segment or one not found, contentText stays empty and falls back to "Tap
                        // for more details".
                        if (indexOf >= 0 && indexOf < segments.size() - 1) {
                            Segment nextSegment = segments.get(indexOf + 1);
                            if (nextSegment != null) {
                                String nextText = TripTextUtils.getSegmentText(this, nextSegment);
                                if (!TextUtils.isEmpty(nextText)) {
                                    nextText = "Next: " + nextText;
                                }
                                contentText = nextText;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(contentText)) {
                        contentText = "Tap for more details";
                    }
                } else if (type == 3) {
                    builder.setWhen(segment.getStartTimeInSecs() * 1000L);
                    title = "Your " + vehicle + " will leave soon";
                    Location from = segment.getFrom();
                    distanceLabel = locationFormatter.getDistanceLabel(from);
                    if (!CollectionUtils.isEmpty(trip.getSegments())) {
                        contentText = TripTextUtils.getSegmentText(this, segment);
                    }
                    String locationName = TripTextUtils.getLocationName(from);
                    if (!TextUtils.isEmpty(locationName)) {
                        locationText = "From " + locationName;
                    }
                } else {
                    title = null;
                }
                builder.setTicker(title);
                builder.setContentTitle(title);
                // When a location line exists, the expanded big text shows it with the distance
                // label appended directly, and the collapsed line shows the next-step or segment
                // text. Without one, the distance is appended to the collapsed text instead.
                if (VersionUtils.isAtLeastApi(16)) {
                    if (!TextUtils.isEmpty(locationText)) {
                        bigText = !TextUtils.isEmpty(distanceLabel) ? locationText + distanceLabel : locationText;
                        builder.setContentText(contentText);
                    } else {
                        builder.setContentText(contentText + (TextUtils.isEmpty(distanceLabel) ? "" : distanceLabel));
                    }
                    if (!TextUtils.isEmpty(bigText)) {
                        postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._reminder", (int) trip.getId(), new NotificationCompat.BigTextStyle(builder).bigText(bigText).build());
                    } else {
                        postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._reminder", (int) trip.getId(), builder.build());
                    }
                } else {
                    if (TextUtils.isEmpty(locationText)) {
                        builder.setContentText(contentText + (TextUtils.isEmpty(distanceLabel) ? "" : distanceLabel));
                    } else {
                        builder.setContentText(locationText + (TextUtils.isEmpty(distanceLabel) ? "" : distanceLabel));
                    }
                    postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._reminder", (int) trip.getId(), builder.build());
                }
            } catch (Exception e) {
                DebugLog.error(TAG, "Error creating trip reminder notification", e);
            }
        }
    }

    /**
     * Builds the trip-level reminder, timed at trip start. Type 1 titles it with the destination
     * and expands to show the first segment. Type 4 uses the supplied next-event text as title.
     */
    private void showTripNotification(TripGroup tripGroup, Trip trip, int type, String nextEvent) {
        String leaveText;
        if (trip != null) {
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_REMINDERS);
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setSmallIcon(R.drawable.ic_icon_notification);
                builder.setWhen(trip.getStartTimeInSecs() * 1000L);
                List<Segment> segments = trip.getSegments();
                String bigText = null;
                if (type == 1) {
                    builder.setTicker(getString(R.string.it_aposts_time_to_leave_exclam));
                    String destinationName = TripTextUtils.getLocationName(trip.getTo());
                    // Falls back to a generic title when the destination has no displayable name.
                    String title = TextUtils.isEmpty(destinationName) ? getString(R.string.your_trip_is_about_to_start) : getString(R.string.trip_to_nps, destinationName);
                    leaveText = getString(R.string.leave_now_to_make_it_on_time);
                    builder.setContentTitle(title);
                    builder.setContentText(leaveText);
                    if (!CollectionUtils.isEmpty(segments)) {
                        String firstSegmentText = TripTextUtils.getSegmentText(this, segments.get(0));
                        if (!TextUtils.isEmpty(firstSegmentText)) {
                            // The prefix is only added to non-empty text, so an empty segment
                            // description leaves bigText empty and the plain notification is
                            // posted.
                            firstSegmentText = getString(R.string.first_2points) + firstSegmentText;
                        }
                        bigText = firstSegmentText;
                    }
                } else if (type != 4) {
                    leaveText = null;
                } else {
                    builder.setTicker(getString(R.string.it_aposts_time_to_leave_exclam));
                    builder.setContentTitle(nextEvent);
                    leaveText = getString(R.string.leave_now_to_make_it_on_time);
                    builder.setContentText(leaveText);
                }
                // tripGroup is non-null here when called from onHandleWork, because trip is only
                // found after its group was loaded.
                Intent intent = TripResultIntentsKt.toIntent(new TripOrigin.UnknownTripGroupOrigin(tripGroup.uuid()), this);
                builder.setContentIntent(PendingIntent.getActivity(this, trip.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
                if (VersionUtils.isAtLeastApi(16) && !TextUtils.isEmpty(bigText)) {
                    // setBigContentTitle swaps the destination title for the leave-now text when
                    // the notification is expanded.
                    postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._reminder", (int) trip.getId(), new NotificationCompat.BigTextStyle(builder).bigText(bigText).setBigContentTitle(leaveText).build());
                } else {
                    postNotification("com.ixtevik.android.tripplanner.Service.NotificationService._reminder", (int) trip.getId(), builder.build());
                }
            } catch (Exception e) {
                DebugLog.error(TAG, "Error creating trip reminder notification", e);
            }
        }
    }

    /**
     * Records the id under its tag before posting; notify with the same tag and id replaces an
     * existing notification rather than adding one.
     */
    private void postNotification(String tag, int id, Notification notification) {
        Set set = activeNotificationIds.get(tag);
        if (set == null) {
            set = new HashSet();
        }
        set.add(Integer.valueOf(id));
        activeNotificationIds.put(tag, set);
        // The literal "notification" is the Context.NOTIFICATION_SERVICE key.
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Channels have to exist before posting on API 26+
        if (Build.VERSION.SDK_INT >= 26) {
            for (NotificationChannel notificationChannel : new NotificationChannel[]{new NotificationChannel(CHANNEL_ALERTS, getString(R.string.alerts), NotificationManager.IMPORTANCE_HIGH), new NotificationChannel(CHANNEL_REMINDERS, getString(R.string.reminders), NotificationManager.IMPORTANCE_HIGH)}) {
                // Creating a channel that already exists is allowed by the platform and does not
                // reset importance the user has changed, so repeating this on every post is
                // harmless.
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        notificationManager.notify(tag, id, notification);
    }
}
