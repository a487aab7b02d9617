/*
 * Each public static final int is a compile-time constant copied into the code that uses it, so a
 * changed value reaches only code built again against it. Every id is distinct, because a binding
 * tells which variable or property changed by comparing against these numbers. Renumbering an id
 * changes which binding a given number reaches.
 */
package com.ixtevik.android.tripplanner;

/**
 * Ids of the variables and bindable properties of the app's layouts. Ids 0 to 38 are the ones
 * that AppDataBinderMapper turns back into names; the rest follow in name order.
 */
public class BR {
  /**
   * Id 0 stands for every property at once, so notifying a change with it refreshes all of an
   * object's bindings.
   */
  public static final int _all = 0;
  /**
   * Ids 1 to 38 follow no name order, so their numbers can't be worked out from the names.
   */
  public static final int viewModel = 1;
  public static final int title = 2;
  public static final int onClick = 3;
  public static final int myBookingView = 4;
  public static final int onProgressChanged = 5;
  public static final int thumb = 6;
  public static final int occupancy = 7;
  public static final int infoAvailable = 8;
  public static final int icon = 9;
  public static final int description = 10;
  public static final int section = 11;
  public static final int agendaItemBinding = 12;
  public static final int itemBinding = 13;
  public static final int occupancyViewModel = 14;
  public static final int rightText = 15;
  public static final int vehicleLocation = 16;
  public static final int quickBookingListViewModel = 17;
  public static final int alert = 18;
  public static final int vehicleModel = 19;
  public static final int timetablesItemBinding = 20;
  public static final int w3w = 21;
  public static final int middleText = 22;
  public static final int transitModeItemBinding = 23;
  public static final int modeDetailsViewModel = 24;
  public static final int buttonText = 25;
  public static final int viewDelegate = 26;
  public static final int visibility = 27;
  public static final int viewHolderFactory = 28;
  public static final int validBookingViewModel = 29;
  public static final int wheelchairAvailabilityViewModel = 30;
  public static final int settingsViewModel = 31;
  public static final int providerModel = 32;
  public static final int layoutManager = 33;
  public static final int handlers = 34;
  public static final int isEnabled = 35;
  public static final int serviceViewModel = 36;
  public static final int leftText = 37;
  public static final int progress = 38;
  /**
   * From here on the ids run alphabetically, from actionText at 39 to website at 69. Inserting a
   * name in the middle would shift every later id by one.
   */
  public static final int actionText = 39;
  public static final int activity = 40;
  public static final int adapter = 41;
  public static final int checked = 42;
  public static final int clickListener = 43;
  public static final int detail = 44;
  public static final int displayName = 45;
  public static final int fragment = 46;
  public static final int groupConfig = 47;
  public static final int headerViewModel = 48;
  public static final int item = 49;
  public static final int itemModel = 50;
  public static final int locationAddress = 51;
  public static final int modeDetails = 52;
  public static final int navigateVisible = 53;
  public static final int presenter = 54;
  public static final int privateVehicle = 55;
  public static final int progressListener = 56;
  public static final int quickBookingItem = 57;
  public static final int segment = 58;
  public static final int showRetry = 59;
  public static final int status = 60;
  public static final int stopState = 61;
  public static final int subtitle = 62;
  public static final int transportMode = 63;
  public static final int transportModel = 64;
  public static final int tripDetailsMode = 65;
  public static final int tripSettings = 66;
  public static final int validBookingCountViewModel = 67;
  public static final int vehicle = 68;
  public static final int website = 69;
}
