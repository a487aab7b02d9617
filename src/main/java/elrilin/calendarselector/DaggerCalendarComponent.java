/*
 * Dependency-injection component that fills the viewModel field of two activities from one
 * CalendarPreferencesModule. Each inject call builds a fresh view model. The preferences screen
 * gets a CalendarSelectorViewModel made from the module's repository and a
 * CalendarPreferenceViewModel provider. The selector screen gets a CalendarSelectorViewModel2
 * wrapping a new EnabledCalendarsLoader. The providers are wired once in initialize, which the
 * constructor calls, and the Builder requires a module.
 */
package elrilin.calendarselector;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCalendarComponent implements ActivityComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Passed on as a provider, not an instance, so each request can create a
   * CalendarPreferenceViewModel whose SharedPreferences are fetched anew from the module.
   */
  private Provider<CalendarPreferenceViewModel> calendarPreferencesFactoryProvider;

  private final CalendarPreferencesModule module;

  private DaggerCalendarComponent(CalendarPreferencesModule module) {
    this.module = module;
    initialize(module);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CalendarSelectorViewModel createCalendarPreferencesPresenter() {
    return new CalendarSelectorViewModel(
        ProvideServiceFactory.provideService(module), calendarPreferencesFactoryProvider);
  }

  private EnabledCalendarsLoader createCalendarSelectorRepository() {
    return new EnabledCalendarsLoader(
        ProvideServiceFactory.provideService(module),
        ProvidePreferencesFactory.provideSharedPreferences(module));
  }

  private CalendarSelectorViewModel2 createCalendarSelectorPresenter() {
    return new CalendarSelectorViewModel2(createCalendarSelectorRepository());
  }

  private void initialize(final CalendarPreferencesModule module) {
    // This must be assigned first because the next provider wraps it.
    this.sharedPreferencesProvider =
        ProvidePreferencesFactory.create(module);

    this.calendarPreferencesFactoryProvider =
        CalendarPreferencesFactory.create(sharedPreferencesProvider);
  }

  @Override
  public void inject(CalendarPreferencesActivity calendarPreferencesActivity) {
    injectCalendarPreferences(calendarPreferencesActivity);
  }

  @Override
  public void inject(CalendarSelectorActivity calendarSelectorActivity) {
    injectCalendarSelector(calendarSelectorActivity);
  }

  private CalendarPreferencesActivity injectCalendarPreferences(
      CalendarPreferencesActivity instance) {
    CalendarPreferencesInjector.injectMembers(instance, createCalendarPreferencesPresenter());
    return instance;
  }

  private CalendarSelectorActivity injectCalendarSelector(CalendarSelectorActivity instance) {
    CalendarSelectorInjector.injectMembers(instance, createCalendarSelectorPresenter());
    return instance;
  }

  public static final class Builder {
    private CalendarPreferencesModule module;

    private Builder() {
    }

    public Builder setModule(CalendarPreferencesModule module) {
      // A null module fails here, in the setter.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ActivityComponent build() {
      // build fails if setModule was never called.
      Preconditions.checkBuilderRequirement(module, CalendarPreferencesModule.class);
      return new DaggerCalendarComponent(module);
    }
  }
}
