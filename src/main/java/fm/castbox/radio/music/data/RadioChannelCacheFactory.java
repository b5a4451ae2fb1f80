/*
 * Dagger factory that builds a new RadioChannelCache on every get call, taking the bus and
 * DataManager from their providers at that moment; it keeps no instance itself.
 */
package fm.castbox.radio.music.data;

import dagger.internal.Factory;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class RadioChannelCacheFactory implements Factory<RadioChannelCache> {
  private final Provider<EventBusManager> busProvider;
  private final Provider<DataManager> dataManagerProvider;

  public RadioChannelCacheFactory(
      Provider<EventBusManager> busProvider,
      Provider<DataManager> dataManagerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RadioChannelCache get() {
    return new RadioChannelCache(
        busProvider.get(), dataManagerProvider.get());
  }

  public static Factory<RadioChannelCache> create(
      Provider<EventBusManager> busProvider,
      Provider<DataManager> dataManagerProvider) {
    return new RadioChannelCacheFactory(busProvider, dataManagerProvider);
  }
}
