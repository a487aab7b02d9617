/*
 * Maps each GeocodingStatus ordinal to a case label; only Ok gets 1, and every other status reads
 * 0.
 */
package elrilin.tripgo.data.geocoding;

// Ordinal lookup tables used by switches over GeocodingStatus
public final class GeocodingStatusSwitchMap {
  public static final int[] $SwitchMap$elrilin$tripgo$data$geocoding$GeocodingStatus =
      new int[GeocodingStatus.values().length];
  public static final int[] $SwitchMap$elrilin$tripgo$data$geocoding$GeocodingStatus$;

  static {
    // Example: ZeroResult has ordinal 1, so its slot stays 0 and a switch on it lands in default
    // rather than the Ok case.
    $SwitchMap$elrilin$tripgo$data$geocoding$GeocodingStatus[GeocodingStatus.Ok.ordinal()] = 1;
    $SwitchMap$elrilin$tripgo$data$geocoding$GeocodingStatus$ = new int[GeocodingStatus.values().length];
    $SwitchMap$elrilin$tripgo$data$geocoding$GeocodingStatus$[GeocodingStatus.Ok.ordinal()] = 1;
  }
}
