/*
 * Schedules and cancels AlarmManager broadcasts to AlarmReceiver for timetable entries, keyed by
 * entry id, and for planned trips, keyed by trip id with a segment id appended for per-segment
 * alarms. All intents target the same receiver, so which earlier alarm an intent replaces or
 * cancels depends only on its action and data URI, never its extras. The schedule methods cancel
 * existing alarms for the entry or trip before setting new ones, turning start and end times in
 * seconds into milliseconds. A lazily created singleton holds the application context and
 * AlarmManager.
 */
package com.ixtevik.android.tripplanner.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Time;

import com.ixtevik.android.tripplanner.receiver.AlarmReceiver;
import com.ixtevik.android.tripplanner.model.TripService;
import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.Region;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.JulianDay;

import org.apache.commons.collections4.CollectionUtils;

import java.util.List;

import elrilin.tripkit.routing.ModeCompat;
import elrilin.tripkit.routing.Segment;
import elrilin.tripkit.routing.SegmentType;
import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;

public class AlarmUtils {
  private static final String TAG = DebugLog.makeTag(AlarmUtils.class);
  /**
   * Created by the first getInstance call and reused afterwards, so the Context passed on later
   * calls is ignored.
   */
  private static AlarmUtils instance;

  private AlarmManager alarmManager;
  private Context context;

  private AlarmUtils(Context context) {
    this.context = context.getApplicationContext();
    this.alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
  }

  public static AlarmUtils getInstance(Context context) {
    if (instance == null) instance = new AlarmUtils(context);
    return instance;
  }

  /**
   * Builds the intent used both to set and to cancel trip alarms. Trip, group and segment travel
   * as extras, but only the action and the data URI take part in PendingIntent matching. The URI
   * path is the trip id, or empty when the trip is null or its id is -1. Two calls with the same
   * action and trip therefore match even for different segments unless withSegmentPath is applied.
   */
  static Intent createSegmentIntent(
      Context context,
      TripGroup tripGroup,
      Trip trip,
      Segment segment,
      String action) {
    Intent intent = new Intent();
    intent.setClass(context, AlarmReceiver.class);
    intent.setAction(action);

    String data = "";
    if (null != trip) {
      intent.putExtra("AlarmReceiver._extra_trip", trip.getId());

      long id = trip.getId();
      if (id != -1) data = String.valueOf(id);
    }
    if (null != tripGroup)
      intent.putExtra("AlarmReceiver._extra_trip_group", tripGroup.uuid());
    if (null != segment)
      intent.putExtra("AlarmReceiver._extra_segment", segment.getId());

    intent.setData(
        new Uri.Builder()
            .authority("com.dgsd.android.ShiftTracker.AlarmUtils._authority")
            .path(data)
            .build());
    return intent;
  }

  /**
   * Timetable counterpart of createSegmentIntent. The entry's id becomes the URI path, empty when
   * the entry is null or its id is -1, so the same action for different entries does not replace
   * one another.
   */
  public static Intent createTimetableIntent(
      Context context,
      TripService entry,
      String action) {
    Intent intent = new Intent();
    intent.setClass(context, AlarmReceiver.class);
    intent.setAction(action);

    if (null != entry) intent.putExtra("cAlarmReceiver._timetable_entry", entry);

    intent.setData(
        new Uri.Builder()
            .authority("com.dgsd.android.ShiftTracker.AlarmUtils._authority")
            .path(null == entry || entry.getId() == -1
                ? ""
                : String.valueOf(entry.getId()))
            .build());
    return intent;
  }

  /**
   * Sets one real-time check alarm for an entry that has a service trip id; entry must be non-null
   * because that id is read first. Calling again for the same entry replaces the earlier check,
   * since the intent matches.
   */
  public static void scheduleRealTimeUpdateCheck(
      Context context,
      TripService entry,
      Region region) {
    if (TextUtils.isEmpty(entry.getServiceTripId())) return;

    long departureTimeInSecs = entry.getStartTimeInSecs() * 1000L;
    long earliestCheck = departureTimeInSecs - (1 * 60 * 60 * 1000);
    long time = JulianDay.now();
    Intent checkRealTimeUpdate = createTimetableIntent(
        context, entry, "RemindersReceiver._check_realtime_update");

    checkRealTimeUpdate.putExtra("AlarmReceiver._region", region);

    // Far from departure, the first of four candidate times (60, 45, 30 and 15 minutes before)
    // that lies strictly after now is used. Example: departure 10:00 and now 9:20 skips 9:00 and
    // 9:15 and sets 9:30. With now exactly 9:45 no candidate is later, so no alarm is set.
    if (time <= departureTimeInSecs - (15 * 60 * 1000)) {
      int i = 0;
      // For the next hour, check every 15 minutes
      while (i < 4) {
        if (earliestCheck > time) {
          Time t = new Time();
          t.set(earliestCheck);
          DebugLog.log(TAG, "Creating alarm to check for real-time updates. Alarm will go off at: "
              + t.format2445());
          getInstance(context).scheduleAlarm(earliestCheck, checkRealTimeUpdate);
          break;
        }
        earliestCheck += (long) (15 * 60 * 1000);
        i++;
      }
    } else {
      // 7 minutes before departure
      earliestCheck = departureTimeInSecs - (7 * 60 * 1000);
      // Within 15 minutes of departure a single check 7 minutes before departure is set, and only
      // while now is still strictly before that time.
      if (time <= earliestCheck && time < earliestCheck) {
        Time t = new Time();
        t.set(earliestCheck);
        DebugLog.log(TAG, "Creating alarm to check for real-time updates. Alarm will go off at: "
            + t.format2445());
        getInstance(context).scheduleAlarm(earliestCheck, checkRealTimeUpdate);
      }
    }
  }

  /**
   * Request code 0 with FLAG_CANCEL_CURRENT drops any matching PendingIntent and makes a new one
   * carrying this intent's extras. Setting it with RTC_WAKEUP then replaces any alarm for the same
   * intent and wakes the device at that wall-clock time, given in milliseconds.
   */
  public void scheduleAlarm(long time, Intent intent) {
    PendingIntent pi = PendingIntent.getBroadcast(
        context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    alarmManager.set(AlarmManager.RTC_WAKEUP, time, pi);
  }

  /**
   * Rebuilds both timetable intents with the entry's id to cancel them. Extras take no part in the
   * match, so the stop or region extras added when scheduling need not be supplied here.
   */
  public void cancelTimetableReminders(TripService entry) {
    this.alarmManager.cancel(
        PendingIntent.getBroadcast(
            context,
            0,
            createTimetableIntent(
                context,
                entry,
                "RemindersReceiver._timetable_depart_soon"),
            PendingIntent.FLAG_CANCEL_CURRENT));
    this.alarmManager.cancel(
        PendingIntent.getBroadcast(
            context,
            0,
            createTimetableIntent(
                context,
                entry,
                "RemindersReceiver._check_realtime_update"),
            PendingIntent.FLAG_CANCEL_CURRENT));
  }

  /**
   * Does nothing when entry or stop is null. Otherwise it clears the entry's alarms and sets one
   * departure reminder if the start is still ahead. It also starts real-time checks for entries
   * whose status is IS_REAL_TIME or CAPABLE, even when the start has passed.
   */
  public void scheduleTimetableReminders(
      TripService entry,
      ScheduledStop stop,
      Region region) {
    if (null == entry || null == stop) return;

    cancelTimetableReminders(entry);
    Time t = new Time();
    long time = JulianDay.now();
    DebugLog.log(TAG, "********************");
    DebugLog.log(TAG, "Creating Reminders");

    if (entry.getStartTimeInSecs() > time / 1000) {
      long when = entry.getStartTimeInSecs() * 1000L;
      long earlyWarning = when - (15 * 60 * 1000);
      long startImminentWarning = when - (5 * 60 * 1000);

      // Sets only one reminder: 15 minutes before the start if that is still ahead, otherwise 5
      // minutes before. Example: start 10:00 and now 9:50 gives 9:55; with now 9:56 neither is
      // ahead and no reminder is set.
      if (earlyWarning > time) {
        Intent showAlarm = createTimetableIntent(
            context, entry, "RemindersReceiver._timetable_depart_soon");
        showAlarm.putExtra("AlarmReceiver._stop", stop);
        scheduleAlarm(earlyWarning, showAlarm);
        t.set(earlyWarning);
        t.normalize(true);
        DebugLog.log(TAG, "Creating alarm for beginning of timetable entry. Alarm will go off at: "
            + t.format2445());
      } else if (startImminentWarning > time) {
        Intent showAlarm = createTimetableIntent(
            context, entry, "RemindersReceiver._timetable_depart_soon");
        showAlarm.putExtra("AlarmReceiver._stop", stop);
        scheduleAlarm(startImminentWarning, showAlarm);
        t.set(startImminentWarning);
        t.normalize(true);
        DebugLog.log(TAG, "Creating alarm for beginning of timetable entry. Alarm will go off at: "
            + t.format2445());
      }
    }

    // Start the check for updates
    if (entry.getRealTimeStatus() == RealTimeStatus.IS_REAL_TIME
        || entry.getRealTimeStatus() == RealTimeStatus.CAPABLE)
      scheduleRealTimeUpdateCheck(context, entry, region);

    DebugLog.log(TAG, "********************");
  }

  /**
   * The trip's own alarms are matched with a null segment; those that carry a scheduled segment's
   * id in their path are cancelled segment by segment.
   */
  public void cancelTripReminders(Trip activeTrip) {
    // A null segment rebuilds intents with the bare trip path, which matches the trip's start
    // alarm, since that alarm is always set without a segment path.
    cancelSegmentReminders(activeTrip, null);
    if (activeTrip.hasMode(ModeCompat.getDefault())) {
      List<Segment> segments = activeTrip.getSegments();
      if (null != segments) {
        for (Segment s : segments)
          if (s.getType() == SegmentType.SCHEDULED) cancelSegmentReminders(activeTrip, s);
      }
    }
  }

  /**
   * Cancels the start, arrival and departure alarms for one trip and segment; activeTrip must be
   * non-null. The start intent never gets a segment path. The other two append the segment id when
   * segment is non-null, matching how scheduleSegmentAlarm and scheduleSegmentArrival built them.
   */
  public void cancelSegmentReminders(Trip activeTrip, Segment segment) {
    alarmManager.cancel(
        PendingIntent.getBroadcast(
            context,
            0,
            createSegmentIntent(
                context,
                activeTrip.getGroup(),
                activeTrip,
                segment,
                "RemindersReceiver._show_alarm"),
            PendingIntent.FLAG_CANCEL_CURRENT));

    alarmManager.cancel(
        PendingIntent.getBroadcast(
            context,
            0,
            withSegmentPath(createSegmentIntent(
                context,
                activeTrip.getGroup(),
                activeTrip,
                segment,
                "RemindersReceiver._scheduled_seg_arrive_soon"), segment),
            PendingIntent.FLAG_CANCEL_CURRENT));

    alarmManager.cancel(
        PendingIntent.getBroadcast(
            context,
            0,
            withSegmentPath(createSegmentIntent(
                context,
                activeTrip.getGroup(),
                activeTrip,
                segment,
                "RemindersReceiver._scheduled_seg_depart_soon"), segment),
            PendingIntent.FLAG_CANCEL_CURRENT));
  }

  /**
   * Replaces the trip's alarms. Everything is cancelled first, and with clearOnly true nothing new
   * is set. After that, the first segment gets a start alarm, and for default-mode trips each
   * later scheduled segment gets departure and arrival alarms. Returns early on a null trip or an
   * empty segment list.
   */
  public void scheduleTripReminders(TripGroup tripGroup, Trip activeTrip, boolean clearOnly) {
    if (null == activeTrip) return;

    cancelTripReminders(activeTrip);

    long time = JulianDay.now();
    if (clearOnly) return;
    DebugLog.log(TAG, "********************");
    DebugLog.log(TAG, "Creating Reminders");

    if (CollectionUtils.isEmpty(activeTrip.getSegments())) return;

    Segment arriving = activeTrip.getSegments().get(0);
    scheduleSegmentAlarm(time, activeTrip, arriving, "RemindersReceiver._show_alarm");

    if (!activeTrip.hasMode(ModeCompat.getDefault())) {
      DebugLog.log(TAG, "********************");
      return;
    }

    int countOfSegs = activeTrip.getSegments().size();
    // Starts at 1 because the first segment already has the start alarm; a scheduled first segment
    // gets no departure or arrival alarm.
    for (int i = 1; i < countOfSegs; i++) {
      Segment seg = activeTrip.getSegments().get(i);
      if (seg.getType() == SegmentType.SCHEDULED) {
        // Begin walking warning
        if (i > 0) {
          // Set when an earlier segment has a non-null type other than STATIONARY and a non-null
          // mode other than WALK. Example: for walk, bus, walk, train, with bus and train
          // scheduled and non-walk modes, the bus (index 1) sees only a walk before it and gets no
          // departure alarm. The train (index 3) sees the bus and gets one.
          boolean addedStartWalk = false;
          for (int k = 0; k < i; k++) {
            Segment walk = activeTrip.getSegments().get(k);
            if (walk.getType() != null
                && walk.getType() != SegmentType.STATIONARY
                && walk.getMode() != null
                && walk.getMode() != ModeCompat.WALK) {
              addedStartWalk = true;
              break;
            }
          }

          if (addedStartWalk)
            scheduleSegmentDeparture(time, activeTrip, seg);
        }

        scheduleSegmentArrival(time, tripGroup, activeTrip, seg);
        DebugLog.log(TAG, "********************");
      }
    }
  }

  /**
   * Appends the segment id to the data path, so the same alarm of different segments does not
   * match.
   */
  private static Intent withSegmentPath(Intent intent, Segment segment) {
    // Changes the intent in place and also returns it; a null segment leaves the path as it is.
    // getData is non-null here because both intent builders always set data.
    if (null != segment) {
      intent.setData(intent.getData().buildUpon()
          .appendPath(String.valueOf(segment.getId()))
          .build());
    }
    return intent;
  }

  private void scheduleSegmentDeparture(long time, Trip trip, Segment segment) {
    scheduleSegmentAlarm(time, trip, segment, "RemindersReceiver._scheduled_seg_depart_soon");
  }

  /**
   * Fires a lead time before the segment starts, read from the key_duration_before_trip
   * preference, default 300000 ms (5 minutes). A time already past is moved up to now. Example:
   * start 10:00 with the default and now 9:58 gives 9:58 instead of 9:55.
   */
  private void scheduleSegmentAlarm(long time, Trip trip, Segment segment, String action) {
    long whenToAlarm = segment.getStartTimeInSecs() * 1000L - PrefUtils.getInstance(context)
        .get("key_duration_before_trip", 300000L);

    if (whenToAlarm < time) whenToAlarm = time;
    Time t = new Time();
    t.set(whenToAlarm);
    DebugLog.log(TAG, "Creating alarm for start of public transport segment. Alarm will go off at: "
        + t.format2445());
    Intent finishingSoon = createSegmentIntent(context, trip.getGroup(), trip, segment, action);
    // A departure warning is set for each scheduled segment; the trip's start alarm is set once.
    if ("RemindersReceiver._scheduled_seg_depart_soon".equals(action)) withSegmentPath(finishingSoon, segment);
    scheduleAlarm(whenToAlarm, finishingSoon);
  }

  /**
   * The warning's lead before the segment ends depends on the segment's length. Over an hour gets
   * 10 minutes, 10 to 60 minutes gets 5, and 5 to under 10 minutes gets 2. Example: a 20-minute
   * segment ending 10:00 gives 9:55.
   */
  private void scheduleSegmentArrival(long time, TripGroup tripGroup, Trip trip, Segment segment) {
    long departTimeInMs = segment.getEndTimeInSecs() * 1000L;
    long minutes = 60 * 1000;
    long duration = (segment.getEndTimeInSecs() - segment.getStartTimeInSecs()) * 1000L;
    long hour = 60 * minutes;
    // For a segment under 5 minutes, subtracting Long.MIN_VALUE from a positive end time wraps to
    // a negative value, so the check below fails and no arrival alarm is set.
    long whenToAlarm = departTimeInMs - (
        duration <= hour
            ? (
            duration < (5 * minutes) ? Long.MIN_VALUE :
                duration < (10 * minutes) ? 2 * minutes : 5 * minutes)
            : 10 * minutes);

    // Leaving walk warning
    if (whenToAlarm > time) {
      Time t = new Time();
      t.set(whenToAlarm);
      DebugLog.log(TAG, "Creating alarm for end of public transport segment. Alarm will go off at: "
          + t.format2445());
      Intent finishingSoon = withSegmentPath(createSegmentIntent(
          context, tripGroup, trip, segment, "RemindersReceiver._scheduled_seg_arrive_soon"), segment);
      this.scheduleAlarm(whenToAlarm, finishingSoon);
    }
  }
}
