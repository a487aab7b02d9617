/*
 * Dagger factory for an EventLocationRepository that AgendaModule.provideAgendaDataSource builds
 * from a Context and a SQLiteOpenHelper. On every call, get pulls the context and then the helper
 * from their providers and passes both to the static provide. provide throws NullPointerException
 * with the given message if the module returns null.
 */
package elrilin.tripgo.data.agenda;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.calendar.EventLocationRepository;

public final class ContextStoreFactory implements Factory<EventLocationRepository> {
  private final AgendaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SQLiteOpenHelper> helperProvider;

  public ContextStoreFactory(AgendaModule module, Provider<Context> contextProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public EventLocationRepository get() {
    return provide(module, contextProvider.get(), helperProvider.get());
  }

  public static ContextStoreFactory create(AgendaModule module, Provider<Context> contextProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    return new ContextStoreFactory(module, contextProvider, helperProvider);
  }

  /**
   * Both arguments pass straight to the module; the only check the factory adds is the null check
   * on the result.
   */
  public static EventLocationRepository provide(AgendaModule module, Context context,
      SQLiteOpenHelper helper) {
    return Preconditions.checkNotNull(module.provideAgendaDataSource(context, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
