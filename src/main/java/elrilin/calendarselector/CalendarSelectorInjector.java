/*
 * Assigns a CalendarSelectorViewModel2 to a selector activity's viewModel field.
 */
package elrilin.calendarselector;

public final class CalendarSelectorInjector {
  public static void injectMembers(
      CalendarSelectorActivity instance, CalendarSelectorViewModel2 viewModel) {
    instance.viewModel = viewModel;
  }
}
