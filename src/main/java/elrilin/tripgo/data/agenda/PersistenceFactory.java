/*
 * Dagger factory that builds a SkedgoifyResponseDiskCache directly through its constructor, taking
 * a Gson and a SQLiteOpenHelper from their providers on each get. Unlike the module-backed
 * factories in this package, it has no module and no null check, because a constructor call cannot
 * yield null.
 */
package elrilin.tripgo.data.agenda;

import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersistenceFactory implements Factory<SkedgoifyResponseDiskCache> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SQLiteOpenHelper> helperProvider;

  public PersistenceFactory(Provider<Gson> gsonProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    this.gsonProvider = gsonProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public SkedgoifyResponseDiskCache get() {
    return new SkedgoifyResponseDiskCache(gsonProvider.get(), helperProvider.get());
  }

  public static PersistenceFactory create(Provider<Gson> gsonProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    return new PersistenceFactory(gsonProvider, helperProvider);
  }
}
