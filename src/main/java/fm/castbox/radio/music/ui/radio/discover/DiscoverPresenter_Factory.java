/*
 * Creates a new DiscoverPresenter on every get(). The DataManager from its provider goes to the
 * constructor, and the members injector then fills any remaining fields of the new instance. The
 * static create method is a shorthand for the constructor.
 */
package fm.castbox.radio.music.ui.radio.discover;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import fm.castbox.radio.music.data.DataManager;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final MembersInjector<DiscoverPresenter> presenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public DiscoverPresenter_Factory(
      MembersInjector<DiscoverPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // The asserts act only when assertions are enabled; otherwise a null provider surfaces on the
    // first get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DiscoverPresenter get() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new DiscoverPresenter(dataManagerProvider.get()));
  }

  public static Factory<DiscoverPresenter> create(
      MembersInjector<DiscoverPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new DiscoverPresenter_Factory(presenterMembersInjector, dataManagerProvider);
  }
}
