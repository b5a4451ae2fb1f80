/*
 * Dagger members injector that sets FavoriteFragment's presenter, adapter and eventBus fields,
 * calling each provider once per injectMembers call. The fields are package-private, which lets
 * this class in the same package assign them directly.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapter;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoriteFragmentMembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<FavoritePresenter> presenterProvider;

  private final Provider<GridRadioAdapter> adapterProvider;

  private final Provider<EventBusManager> eventBusProvider;

  public FavoriteFragmentMembersInjector(Provider<FavoritePresenter> presenterProvider, Provider<GridRadioAdapter> adapterProvider, Provider<EventBusManager> eventBusProvider) {  
    // These asserts guard the three providers only when assertions are enabled; otherwise a null
    // provider surfaces at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FavoriteFragment> create(Provider<FavoritePresenter> presenterProvider, Provider<GridRadioAdapter> adapterProvider, Provider<EventBusManager> eventBusProvider) {  
      return new FavoriteFragmentMembersInjector(presenterProvider, adapterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(FavoriteFragment instance) {
    // Rejects a null fragment up front with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns, so whether two fragments share an adapter or
    // presenter depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
