/*
 * Static helpers that each assign one of five handlers directly into an AlarmReceiver's fields,
 * one field per method.
 */
package com.ixtevik.android.tripplanner.receiver;

/**
 * Each injector writes the field matching its parameter's type, not its name, e.g. injectClock
 * sets handleCheckForRealTimeUpdate.
 */
public final class AlarmReceiverMembersInjector {
  /**
   * These fields are written directly, so AlarmReceiver must keep them visible to this package.
   */
  public static void injectTripRepository(AlarmReceiver instance, TripStartNotifier tripRepository) {
    instance.handleShowAlarm = tripRepository;
  }

  public static void injectScheduler(AlarmReceiver instance, SegmentAlarmHandler scheduler) {
    instance.handleShowScheduledSegmentAlarm = scheduler;
  }

  public static void injectPreferences(AlarmReceiver instance, TimetableAlarmHandler preferences) {
    instance.handleShowTimetableEntryAlarm = preferences;
  }

  public static void injectNotifier(AlarmReceiver instance, AlarmScheduler notifier) {
    instance.handleUpdateFromDatabase = notifier;
  }

  public static void injectClock(AlarmReceiver instance, RealTimeCheckHandler clock) {
    instance.handleCheckForRealTimeUpdate = clock;
  }
}
