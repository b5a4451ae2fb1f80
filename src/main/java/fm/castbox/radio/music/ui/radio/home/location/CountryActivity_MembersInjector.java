/*
 * Fills the injected fields of a CountryActivity: the event logger goes through the BaseActivity
 * injector, then the presenter and adapter come from their own providers. The three providers are
 * fixed at construction and read again on every injectMembers call, so whether instances are
 * shared depends only on how each provider is scoped.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import dagger.MembersInjector;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class CountryActivity_MembersInjector
    implements MembersInjector<CountryActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<CountryPresenter> presenterProvider;

  private final Provider<CountryAdapter> adapterProvider;

  public CountryActivity_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<CountryPresenter> presenterProvider,
      Provider<CountryAdapter> adapterProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CountryActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<CountryPresenter> presenterProvider,
      Provider<CountryAdapter> adapterProvider) {
    return new CountryActivity_MembersInjector(eventLoggerProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CountryActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLoggerProvider);
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

}
