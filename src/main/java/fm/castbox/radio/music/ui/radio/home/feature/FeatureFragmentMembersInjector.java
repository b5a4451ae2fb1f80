/*
 * Dagger members injector that fills FeatureFragment's three @Inject fields from providers. create
 * builds it once from the providers, and injectMembers then assigns the adapter, presenter and
 * event bus by direct field access, so those fields must stay visible to this package. Each call
 * takes a fresh get() from every provider, so whether instances are shared depends on how those
 * providers were bound.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import dagger.MembersInjector;

import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapter;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class FeatureFragmentMembersInjector implements MembersInjector<FeatureFragment> {
  private final Provider<NewHomeFeatureAdapter> adapterProvider;

  private final Provider<FeaturePresenter> presenterProvider;

  private final Provider<EventBusManager> eventBusProvider;

  public FeatureFragmentMembersInjector(
      Provider<NewHomeFeatureAdapter> adapterProvider,
      Provider<FeaturePresenter> presenterProvider,
      Provider<EventBusManager> eventBusProvider) {
    // These checks run only when assertions are enabled; without them, a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FeatureFragment>
      create(
          Provider<NewHomeFeatureAdapter> adapterProvider,
          Provider<FeaturePresenter> presenterProvider,
          Provider<EventBusManager> eventBusProvider) {
    return new FeatureFragmentMembersInjector(adapterProvider, presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FeatureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
