package com.ixtevik.android.tripplanner.tripresult;

/**
 * Maps ChangeKind ordinals to case numbers 1 to 3. Any other kind stays 0.
 */
public final class ChangeKindSwitchMap {
       public static final int[] WhenMappings = new int[ChangeKind.values().length];

       static  {
         WhenMappings[ChangeKind.Added.ordinal()] = 1;
      WhenMappings[ChangeKind.Removed.ordinal()] = 2;
      WhenMappings[ChangeKind.CannotAddForPastTrips.ordinal()] = 3;
   }
}
