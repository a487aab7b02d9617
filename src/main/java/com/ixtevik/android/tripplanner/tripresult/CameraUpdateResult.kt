/*
 * Distinguishes a camera change applied instantly (Move) from one that is animated (Animate).
 */
package com.ixtevik.android.tripplanner.tripresult

import com.google.android.gms.maps.CameraUpdate

sealed class CameraUpdateResult {
  class Move(val value: CameraUpdate): CameraUpdateResult()
  class Animate(val value: CameraUpdate): CameraUpdateResult()
}
