/*
 * Dagger-style factory that creates a new DataService from the Application provider on each get(),
 * so each call also repeats the country file load done in the DataService constructor.
 */
package fm.castbox.radio.music.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataServiceFactory implements Factory<DataService> {
  private final Provider<Application> applicationProvider;

  public DataServiceFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataService get() {
    return new DataService(applicationProvider.get());
  }

  public static Factory<DataService> create(Provider<Application> applicationProvider) {
    return new DataServiceFactory(applicationProvider);
  }
}
