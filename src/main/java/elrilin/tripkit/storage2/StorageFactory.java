/*
 * Dagger factory creating a new Storage on each get() from the StorageHelper its provider returns
 * at that moment; create() likewise returns a new factory on every call.
 */
package elrilin.tripkit.storage2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StorageFactory implements Factory<Storage> {
  private final Provider<StorageHelper> helperProvider;

  public StorageFactory(Provider<StorageHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public Storage get() {
    return new Storage(helperProvider.get());
  }

  public static StorageFactory create(Provider<StorageHelper> helperProvider) {
    return new StorageFactory(helperProvider);
  }
}
