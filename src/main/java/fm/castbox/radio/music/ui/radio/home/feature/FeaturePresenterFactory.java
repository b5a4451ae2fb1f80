/*
 * Dagger factory that builds a new FeaturePresenter on every get(). It constructs the presenter
 * with the current data manager and history service from their providers, then runs the members
 * injector over it before returning it. create is a static wrapper around the constructor. Nothing
 * is cached here, so sharing one presenter depends on any scope applied around this factory.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.firebase.FirebaseService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeaturePresenterFactory implements Factory<FeaturePresenter> {
  private final MembersInjector<FeaturePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public FeaturePresenterFactory(
      MembersInjector<FeaturePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // These are assertion checks only; with assertions disabled, a null provider fails later on
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert firebaseServiceProvider != null;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public FeaturePresenter get() {
    return createPresenter();
  }

  public FeaturePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeaturePresenter(
            dataManagerProvider.get(), firebaseServiceProvider.get()));
  }

  public static Factory<FeaturePresenter> create(
      MembersInjector<FeaturePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new FeaturePresenterFactory(membersInjector, dataManagerProvider, firebaseServiceProvider);
  }
}
