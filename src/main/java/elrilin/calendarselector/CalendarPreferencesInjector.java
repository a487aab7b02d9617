/*
 * Assigns a CalendarSelectorViewModel to a preferences activity's viewModel field.
 */
package elrilin.calendarselector;

public final class CalendarPreferencesInjector {
  public static void injectMembers(
      CalendarPreferencesActivity instance, CalendarSelectorViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
