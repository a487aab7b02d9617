/*
 * Integer ids for data-binding variables in booking layouts; _all, 0, stands for every property.
 */
package com.elrilin.android.tripkit.booking.ui;

/**
 * Ids of the variables and bindable properties of the booking layouts.
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int text = 2;
  public static final int viewModel = 3;
}
