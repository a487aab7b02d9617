/*
 * Holds one latitude and longitude pair as final doubles fixed by the constructor.
 */
package com.ixtevik.android.tripplanner.util;

public class LatLon {
  public final double latitude;
  public final double longitude;

  public LatLon(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
