/*
 * Dagger members injector that sets GenresFragment's presenter and adapter fields, calling each
 * provider once per injectMembers call. The fields are package-private, which lets this class in
 * the same package assign them directly.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import fm.castbox.radio.music.ui.radio.discover.adapter.NewGenresTopicAdapter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GenresFragmentMembersInjector implements MembersInjector<GenresFragment> {
  private final Provider<GenresPresenter> presenterProvider;

  private final Provider<NewGenresTopicAdapter> adapterProvider;

  public GenresFragmentMembersInjector(Provider<GenresPresenter> presenterProvider, Provider<NewGenresTopicAdapter> adapterProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces at
    // its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<GenresFragment> create(Provider<GenresPresenter> presenterProvider, Provider<NewGenresTopicAdapter> adapterProvider) {  
      return new GenresFragmentMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(GenresFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(GenresFragment instance) {
    // Rejects a null fragment up front with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
