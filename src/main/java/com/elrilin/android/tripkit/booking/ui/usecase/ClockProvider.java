/*
 * Gives the wall-clock time in milliseconds to FormPresenter as an object that can be replaced.
 */
package com.elrilin.android.tripkit.booking.ui.usecase;

public class ClockProvider {
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
