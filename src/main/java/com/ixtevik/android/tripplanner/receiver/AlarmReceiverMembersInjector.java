package com.ixtevik.android.tripplanner.receiver;

/**
 * Each injector writes the field matching its parameter's type, not its name, e.g. injectClock
 * sets realTimeCheckHandler.
 */
public final class AlarmReceiverMembersInjector {
  public static void injectTripRepository(AlarmReceiver instance, TripStartNotifier tripRepository) {
    instance.tripStartNotifier = tripRepository;
  }

  public static void injectScheduler(AlarmReceiver instance, SegmentAlarmHandler scheduler) {
    instance.segmentAlarmHandler = scheduler;
  }

  public static void injectPreferences(AlarmReceiver instance, TimetableAlarmHandler preferences) {
    instance.timetableAlarmHandler = preferences;
  }

  public static void injectNotifier(AlarmReceiver instance, AlarmScheduler notifier) {
    instance.alarmScheduler = notifier;
  }

  public static void injectClock(AlarmReceiver instance, RealTimeCheckHandler clock) {
    instance.realTimeCheckHandler = clock;
  }
}
