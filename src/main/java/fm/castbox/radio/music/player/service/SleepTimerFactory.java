/*
 * Dagger factory that builds a SleepTimer from three providers. It caches nothing, so each get()
 * constructs a new SleepTimer; any single-instance behavior comes from scoping around this
 * factory. The settings provider supplies the PreferencesHelper.
 */
package fm.castbox.radio.music.player.service;

import android.content.Context;

import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * A factory for {@link SleepTimer} instances.
 */
public final class SleepTimerFactory implements dagger.internal.Factory<SleepTimer> {
  private final Provider<Context> contextProvider;
  private final Provider<EventBusManager> eventBusProvider;
  private final Provider<PreferencesHelper> settingsProvider;

  public SleepTimerFactory(Provider<Context> contextProvider,
      Provider<EventBusManager> eventBusProvider, Provider<PreferencesHelper> settingsProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SleepTimer get() {
    // Provider values are passed in constructor order: context, event bus, preferences.
    return new SleepTimer(
        contextProvider.get(), eventBusProvider.get(), settingsProvider.get());
  }

  public static dagger.internal.Factory<SleepTimer> create(Provider<Context> contextProvider,
      Provider<EventBusManager> eventBusProvider, Provider<PreferencesHelper> settingsProvider) {
    return new SleepTimerFactory(contextProvider, eventBusProvider, settingsProvider);
  }
}
