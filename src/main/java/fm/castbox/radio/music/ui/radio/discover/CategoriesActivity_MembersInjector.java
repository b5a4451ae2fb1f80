/*
 * Fills the injectable fields of a CategoriesActivity from three providers. The event logger goes
 * through the base activity's injector, and the presenter and adapter are then fetched from their
 * providers and assigned directly. The providers are fixed at construction, so one injector can
 * fill many activity instances.
 */
package fm.castbox.radio.music.ui.radio.discover;

import javax.inject.Provider;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

public final class CategoriesActivity_MembersInjector implements MembersInjector<CategoriesActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<DiscoverPresenter> presenterProvider;

  private final Provider<CategoriesAdapter> adapterProvider;

  public CategoriesActivity_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<DiscoverPresenter> presenterProvider,
      Provider<CategoriesAdapter> adapterProvider) {
    // These assert checks run only when assertions are enabled; otherwise a null provider is
    // stored and fails on its first get().
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(CategoriesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);
    // Each injectMembers call asks every provider again, so whether activities share a presenter
    // or adapter depends on the providers' scope.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<CategoriesActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<DiscoverPresenter> presenterProvider,
      Provider<CategoriesAdapter> adapterProvider) {
      return new CategoriesActivity_MembersInjector(eventLoggerProvider, presenterProvider, adapterProvider);
  }
}
