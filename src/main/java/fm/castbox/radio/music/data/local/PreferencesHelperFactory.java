/*
 * Supplies PreferencesHelper instances for dependency injection, taking a Context and an
 * EventBusManager from their providers on each get() call.
 */
package fm.castbox.radio.music.data.local;

import android.content.Context;

import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class PreferencesHelperFactory implements dagger.internal.Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBusManager> rxEventBusProvider;

  public PreferencesHelperFactory(
      Provider<Context> contextProvider, Provider<EventBusManager> rxEventBusProvider) {
    // Java asserts run only when assertions are enabled, so without them a null provider is stored
    // and fails on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rxEventBusProvider != null;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Builds a new helper on every call and asks both providers again each time; the factory
    // itself holds no instance.
    return new PreferencesHelper(contextProvider.get(), rxEventBusProvider.get());
  }

  public static dagger.internal.Factory<PreferencesHelper> create(
      Provider<Context> contextProvider, Provider<EventBusManager> rxEventBusProvider) {
    return new PreferencesHelperFactory(contextProvider, rxEventBusProvider);
  }
}
