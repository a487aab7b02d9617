/*
 * Injection factory for Condition: get() and provide() both route through the static
 * provideService, which makes the module call and performs the null check.
 */
package elrilin.tripgo.data.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.condition.Condition;

/**
 * Supplies a Condition from EventPreferencesProvider.provideCondition, fetching the Context from its
 * provider on every call.
 */
public final class ServiceFactory implements Factory {
  /**
   * Not final, but assigned only in the constructor.
   */
  private EventPreferencesProvider eventPreferencesProvider;
  private Provider<Context> contextProvider;

  public ServiceFactory(
      EventPreferencesProvider eventPreferencesProvider,
      Provider<Context> contextProvider) {
    this.eventPreferencesProvider = eventPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Same value as provide(), returned as Object for the raw Factory interface.
    return provide();
  }

  public Condition provide() {
    return provideService(eventPreferencesProvider, contextProvider.get());
  }

  public static Condition provideService(EventPreferencesProvider eventPreferencesProvider, Context context) {
    // A null Condition from provideCondition throws NullPointerException with this message.
    return Preconditions.checkNotNull(eventPreferencesProvider.provideCondition(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
