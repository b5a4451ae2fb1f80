/*
 * Dagger factory that builds a new GenresPresenter on every get(). It passes the DataManager from
 * its provider to the constructor and then runs the members injector on the result.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import fm.castbox.radio.music.data.DataManager;

public final class GenresPresenterFactory implements Factory<GenresPresenter> {
  private final MembersInjector<GenresPresenter> membersInjector;

  private final Provider<DataManager> repositoryProvider;
  
  public GenresPresenterFactory(MembersInjector<GenresPresenter> membersInjector, Provider<DataManager> repositoryProvider) {  
    // Both asserts check the providers only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GenresPresenter get() {  
    return newInstance();
  }

  public GenresPresenter newInstance() {
    // Constructor injection happens first, then members injection runs on the built instance;
    // injectMembers returns that same presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new GenresPresenter(repositoryProvider.get()));
  }

  public static Factory<GenresPresenter> create(MembersInjector<GenresPresenter> membersInjector, Provider<DataManager> repositoryProvider) {  
      return new GenresPresenterFactory(membersInjector, repositoryProvider);
  }
}
