/*
 * Dagger factory with no provider inputs. get calls AgendaModule.provideDefaultAgenda each time
 * and returns its AgendaDefaults, throwing NullPointerException if the module returns null.
 */
package elrilin.tripgo.data.agenda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripgo.agenda.AgendaDefaults;

public final class ModuleProviderFactory implements Factory<AgendaDefaults> {
  private final AgendaModule module;

  public ModuleProviderFactory(AgendaModule module) {
    this.module = module;
  }

  @Override
  public AgendaDefaults get() {
    return provide(module);
  }

  public static ModuleProviderFactory create(AgendaModule module) {
    return new ModuleProviderFactory(module);
  }

  /**
   * Can be called without a factory instance; the same null check applies.
   */
  public static AgendaDefaults provide(AgendaModule module) {
    return Preconditions.checkNotNull(module.provideDefaultAgenda(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
