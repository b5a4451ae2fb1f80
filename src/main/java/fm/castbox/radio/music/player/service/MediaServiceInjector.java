/*
 * Dagger members injector for MediaService. It holds providers for the event bus and the data
 * manager, and on injectMembers it stores one value from each into the service's public fields.
 * MediaService.onCreate reaches it through the app component.
 */
package fm.castbox.radio.music.player.service;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

/**
 * Injects the members of {@link MediaService} instances.
 */
public final class MediaServiceInjector implements dagger.MembersInjector<MediaService> {
  private final Provider<EventBusManager> eventBusProvider;
  private final Provider<DataManager> dataManagerProvider;

  public MediaServiceInjector(
      Provider<EventBusManager> eventBusProvider, Provider<DataManager> dataManagerProvider) {
    // assert checks only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static dagger.MembersInjector<MediaService> create(Provider<EventBusManager> eventBusProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MediaServiceInjector(eventBusProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MediaService instance) {
    // A null instance fails here with an explicit message, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a shared or a fresh object, depending on how the provider is scoped.
    instance.eventBus = eventBusProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
