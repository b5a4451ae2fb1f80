/*
 * Fills MainActivity's injected fields from Dagger providers. The constructor stores one provider
 * per dependency, and create is a factory for it. injectMembers calls get on each provider and
 * assigns the result. It fills the base class's event logger field through
 * BaseActivity_MembersInjector before it fills any subclass field.
 */
package fm.castbox.radio.music.ui.main;

import dagger.MembersInjector;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.ui.radio.discover.GenresTopicAdapter;
import fm.castbox.radio.music.ui.radio.home.feature.FeaturePresenter;
import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapter;
import fm.castbox.radio.music.util.EventBusManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Read twice: once for the base class field and once for userEventLogger.
   */
  private final Provider<EventLogger> eventLoggerProvider;
  private final Provider<MainPresenter> presenterProvider;
  private final Provider<FeaturePresenter> homeFeatureProvider;
  private final Provider<NewHomeFeatureAdapter> homeFeatureAdapterProvider;
  private final Provider<GenresTopicAdapter> genresTopicAdapterProvider;
  private final Provider<EventBusManager> eventBusProvider;

  public MainActivity_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<FeaturePresenter> homeFeatureProvider,
      Provider<NewHomeFeatureAdapter> homeFeatureAdapterProvider,
      Provider<GenresTopicAdapter> genresTopicAdapterProvider,
      Provider<EventBusManager> eventBusProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null providers are stored
    // as given.
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert homeFeatureProvider != null;
    this.homeFeatureProvider = homeFeatureProvider;
    assert homeFeatureAdapterProvider != null;
    this.homeFeatureAdapterProvider = homeFeatureAdapterProvider;
    assert genresTopicAdapterProvider != null;
    this.genresTopicAdapterProvider = genresTopicAdapterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<FeaturePresenter> homeFeatureProvider,
      Provider<NewHomeFeatureAdapter> homeFeatureAdapterProvider,
      Provider<GenresTopicAdapter> genresTopicAdapterProvider,
      Provider<EventBusManager> eventBusProvider) {
    return new MainActivity_MembersInjector(
        eventLoggerProvider,
        presenterProvider,
        homeFeatureProvider,
        homeFeatureAdapterProvider,
        genresTopicAdapterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);
    instance.presenter = presenterProvider.get();
    instance.homeFeature = homeFeatureProvider.get();
    instance.homeFeatureAdapter = homeFeatureAdapterProvider.get();
    instance.genresTopicAdapter = genresTopicAdapterProvider.get();
    // Both adapter fields take separate get calls on the same provider; whether they share one
    // object depends on that provider's scope.
    instance.discoverGenresAdapter = genresTopicAdapterProvider.get();
    instance.eventBus = eventBusProvider.get();
    // userEventLogger takes its own get() from the logger provider already used for the base
    // class field.
    instance.userEventLogger = eventLoggerProvider.get();
  }
}
