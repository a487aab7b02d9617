/*
 * Holds a lookup table from SegmentType ordinals to small integers.
 */
package elrilin.tripgo.analytics;

import elrilin.tripkit.routing.SegmentType;

// Maps SegmentType ordinals to switch case indices.
public final class SegmentTypeMap {
  /**
   * Sized to the number of SegmentType constants; every slot defaults to 0, and only STATIONARY's
   * slot is set to 1, so looking up any other constant gives 0.
   */
  public static final int[] $SwitchMap$elrilin$tripkit$routing$SegmentType = new int[SegmentType.values().length];

  static {
    $SwitchMap$elrilin$tripkit$routing$SegmentType[SegmentType.STATIONARY.ordinal()] = 1;
  }

}
