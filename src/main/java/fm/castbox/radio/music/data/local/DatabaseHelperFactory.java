/*
 * Supplies DatabaseHelper instances for dependency injection: each get() call takes a DbOpenHelper
 * from the injected provider and wraps it in a new DatabaseHelper, so whether the open helper is
 * shared depends on how that provider is scoped.
 */
package fm.castbox.radio.music.data.local;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements dagger.internal.Factory<DatabaseHelper> {
  private final Provider<DbOpenHelper> dbOpenHelperProvider;

  public DatabaseHelperFactory(Provider<DbOpenHelper> dbOpenHelperProvider) {
    assert dbOpenHelperProvider != null;
    this.dbOpenHelperProvider = dbOpenHelperProvider;
  }

  @Override
  public DatabaseHelper get() {
    return new DatabaseHelper(dbOpenHelperProvider.get());
  }

  public static dagger.internal.Factory<DatabaseHelper> create(Provider<DbOpenHelper> dbOpenHelperProvider) {
    return new DatabaseHelperFactory(dbOpenHelperProvider);
  }
}
