/*
 * Supplies a CalendarEventChecker for injection by taking a Context from the provider on each
 * provide() call and handing it to CalendarDataFactory.provideCalendarVisibilityStore.
 */
package elrilin.tripgo.data.calendar;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.calendar.CalendarEventChecker;

public final class ContextFactory implements Factory {
  private final CalendarDataFactory module;
  private final Provider<Context> contextProvider;

  public ContextFactory(CalendarDataFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Returns the same value as provide(), typed as Object to fit the raw Factory interface.
    return provide();
  }

  public CalendarEventChecker provide() {
    // No result is kept by this class, so each call fetches a Context and calls
    // provideCalendarVisibilityStore again.
    return provideContext(module, contextProvider.get());
  }

  public static ContextFactory create(CalendarDataFactory module, Provider<Context> contextProvider) {
    // Static equivalent of the constructor.
    return new ContextFactory(module, contextProvider);
  }

  /**
   * The binding is non-nullable, so a null from provideCalendarVisibilityStore throws
   * NullPointerException instead of being injected.
   */
  public static CalendarEventChecker provideContext(CalendarDataFactory module, Context context) {
    return Preconditions.checkNotNull(module.provideCalendarVisibilityStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
