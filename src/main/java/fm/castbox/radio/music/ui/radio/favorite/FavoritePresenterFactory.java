/*
 * Dagger factory that creates a new FavoritePresenter on every get() and keeps no instance of its
 * own, so any sharing of one presenter must come from outside this class.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import fm.castbox.radio.music.data.firebase.FirebaseService;

/**
 * Builds a FavoritePresenter from the FirebaseService provider and then runs its member
 * injection.
 */
public final class FavoritePresenterFactory implements Factory<FavoritePresenter> {
  private final MembersInjector<FavoritePresenter> membersInjector;

  private final Provider<FirebaseService> repositoryProvider;
  
  public FavoritePresenterFactory(MembersInjector<FavoritePresenter> membersInjector, Provider<FirebaseService> repositoryProvider) {  
    // Both asserts check the providers only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoritePresenter get() {  
    return newInstance();
  }

  public FavoritePresenter newInstance() {
    // Constructor injection comes first, so the members injector works on a fully built presenter;
    // injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new FavoritePresenter(repositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor that returns the factory typed as a Factory.
   */
  public static Factory<FavoritePresenter> create(MembersInjector<FavoritePresenter> membersInjector, Provider<FirebaseService> repositoryProvider) {  
      return new FavoritePresenterFactory(membersInjector, repositoryProvider);
  }
}
