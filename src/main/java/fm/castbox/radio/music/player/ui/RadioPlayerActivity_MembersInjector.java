/*
 * Dagger members injector for RadioPlayerActivity: the four providers given to create are held,
 * and each injectMembers call fills the activity's fields from them. The event logger is set
 * through BaseActivity_MembersInjector; the presenter, event bus and preferences are assigned
 * directly from their providers' get.
 */
package fm.castbox.radio.music.player.ui;

import javax.inject.Provider;

import dagger.MembersInjector;
import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_MembersInjector;
import fm.castbox.radio.music.util.EventBusManager;

public final class RadioPlayerActivity_MembersInjector implements MembersInjector<RadioPlayerActivity> {
  private final Provider<EventLogger> eventLogger;
  private final Provider<RadioPlayerPresenter> presenter;
  private final Provider<EventBusManager> eventBus;
  private final Provider<PreferencesHelper> preferences;
  @Override
  public void injectMembers(RadioPlayerActivity instance) {
    injectFields(instance);
  }
  public RadioPlayerActivity_MembersInjector(Provider<EventLogger> eventLogger,
      Provider<RadioPlayerPresenter> presenter, Provider<EventBusManager> eventBus,
      Provider<PreferencesHelper> preferences) {
    // These are Java asserts, so they run only when assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException in injectFields.
    assert (eventLogger != null);
    this.eventLogger = eventLogger;
    assert (presenter != null);
    this.presenter = presenter;
    assert (eventBus != null);
    this.eventBus = eventBus;
    assert (preferences != null);
    this.preferences = preferences;
  }
  public static MembersInjector<RadioPlayerActivity> create(Provider<EventLogger> eventLogger,
      Provider<RadioPlayerPresenter> presenter, Provider<EventBusManager> eventBus,
      Provider<PreferencesHelper> preferences) {
    return new RadioPlayerActivity_MembersInjector(eventLogger, presenter, eventBus, preferences);
  }
  public void injectFields(RadioPlayerActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventLogger(instance, eventLogger);
    // get is called on each injection, so whether every activity gets a new presenter depends on
    // the provider's scope.
    instance.presenter = presenter.get();
    instance.eventBus = eventBus.get();
    instance.preferences = preferences.get();
  }
}
