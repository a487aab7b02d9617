/*
 * Supplies a WorkTimeRepository by passing a Context from its provider to
 * WorkTimeRepositoryFactory.create. get() and the static proxy each make that call and null check
 * on their own, and neither calls the other.
 */
package elrilin.tripgo.di.connectivity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.worktime.domain.WorkTimeRepository;

public final class ConnectionFactory implements Factory<WorkTimeRepository> {
  private final WorkTimeRepositoryFactory module;

  /**
   * Read on every get(), so each repository is built with the provider's current Context.
   */
  private final Provider<Context> contextProvider;

  public ConnectionFactory(WorkTimeRepositoryFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public WorkTimeRepository get() {
    // Makes the same call and check as proxyProvideConnection rather than delegating to it, so a
    // change to either must be made to both.
    return Preconditions.checkNotNull(module.create(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectionFactory create(WorkTimeRepositoryFactory module,
      Provider<Context> contextProvider) {
    return new ConnectionFactory(module, contextProvider);
  }

  public static WorkTimeRepository proxyProvideConnection(WorkTimeRepositoryFactory instance,
      Context context) {
    // Throws a NullPointerException with this message if create returns null.
    return Preconditions.checkNotNull(instance.create(context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
