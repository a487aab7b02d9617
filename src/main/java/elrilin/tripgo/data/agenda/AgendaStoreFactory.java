/*
 * Dagger factory that yields a SkedgoifyTripsRepository by passing a SQLiteOpenHelper to the
 * module's createAgendaStore. get asks the helper provider for a helper on each call and delegates
 * to the static provide. provide rejects a null result with a NullPointerException carrying the
 * given message.
 */
package elrilin.tripgo.data.agenda;

import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.SkedgoifyTripsRepository;

public final class AgendaStoreFactory implements Factory<SkedgoifyTripsRepository> {
  private final SkedgoifyTripsDatabaseFactory module;

  private final Provider<SQLiteOpenHelper> helperProvider;

  public AgendaStoreFactory(SkedgoifyTripsDatabaseFactory module,
      Provider<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public SkedgoifyTripsRepository get() {
    return provide(module, helperProvider.get());
  }

  public static AgendaStoreFactory create(SkedgoifyTripsDatabaseFactory module,
      Provider<SQLiteOpenHelper> helperProvider) {
    return new AgendaStoreFactory(module, helperProvider);
  }

  /**
   * Static, so code holding a module and a helper can build the repository without a factory
   * instance; nothing is cached here, so each call returns whatever createAgendaStore produces.
   */
  public static SkedgoifyTripsRepository provide(SkedgoifyTripsDatabaseFactory module,
      SQLiteOpenHelper helper) {
    return Preconditions.checkNotNull(module.createAgendaStore(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
