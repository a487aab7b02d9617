/*
 * Static setters that write a view model, an error listener and a bug reporter straight into
 * fields of a MyPersonalDataActivity; each call sets one field, and neither order nor null is
 * checked.
 */
package com.ixtevik.android.tripplanner.personaldata;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

public final class PersonalDataInjector {
  public static void setPersonalDataViewModel(MyPersonalDataActivity instance,
      PersonalDataViewModel personalDataViewModel) {
    instance.viewModel = personalDataViewModel;
  }

  public static void setPersonalDataErrorListener(MyPersonalDataActivity instance,
      ErrorListener personalDataErrorListener) {
    instance.errorLogger = personalDataErrorListener;
  }

  public static void setPersonalDataSettings(MyPersonalDataActivity instance,
      ReportBug personalDataSettings) {
    instance.reportBug = personalDataSettings;
  }
}
