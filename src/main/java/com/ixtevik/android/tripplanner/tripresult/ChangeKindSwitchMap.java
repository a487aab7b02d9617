package com.ixtevik.android.tripplanner.tripresult;

/**
 * Maps SavedTripState ordinals to case numbers 1 to 3. Any other kind stays 0.
 */
public final class ChangeKindSwitchMap {
       public static final int[] WhenMappings = new int[SavedTripState.values().length];

       static  {
         WhenMappings[SavedTripState.Added.ordinal()] = 1;
      WhenMappings[SavedTripState.Removed.ordinal()] = 2;
      WhenMappings[SavedTripState.CannotAddForPastTrips.ordinal()] = 3;
   }
}
