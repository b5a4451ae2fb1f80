/*
 * Supplies DbOpenHelper instances for dependency injection. Each get() call constructs a helper
 * from the provided Context, then runs the members injector on it and returns that instance. The
 * factory keeps no instance of its own, so every call yields a fresh helper.
 */
package fm.castbox.radio.music.data.local;

import android.content.Context;

import javax.inject.Provider;

public final class DbOpenHelperFactory implements dagger.internal.Factory<DbOpenHelper> {
  private final dagger.MembersInjector<DbOpenHelper> dbOpenHelperMembersInjector;

  private final Provider<Context> contextProvider;

  public DbOpenHelperFactory(
      dagger.MembersInjector<DbOpenHelper> dbOpenHelperMembersInjector,
      Provider<Context> contextProvider) {
    // These checks are Java asserts, so they run only when assertions are enabled; otherwise a
    // null argument is stored and fails later in get().
    assert dbOpenHelperMembersInjector != null;
    this.dbOpenHelperMembersInjector = dbOpenHelperMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbOpenHelper get() {
    // The constructor runs first so that the members injector has an existing instance to
    // populate.
    return dagger.internal.MembersInjectors.injectMembers(
        dbOpenHelperMembersInjector, new DbOpenHelper(contextProvider.get()));
  }

  public static dagger.internal.Factory<DbOpenHelper> create(
      dagger.MembersInjector<DbOpenHelper> dbOpenHelperMembersInjector,
      Provider<Context> contextProvider) {
    return new DbOpenHelperFactory(dbOpenHelperMembersInjector, contextProvider);
  }
}
