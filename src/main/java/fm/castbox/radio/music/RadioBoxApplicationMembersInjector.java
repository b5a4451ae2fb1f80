package fm.castbox.radio.music;

import dagger.MembersInjector;
import fm.castbox.radio.music.data.RadioChannelCache;

import javax.inject.Provider;

/**
 * Writes RadioBoxApplication.dataManager from the provider each time injectMembers is called.
 */
public final class RadioBoxApplicationMembersInjector implements MembersInjector<RadioBoxApplication> {
  private final Provider<RadioChannelCache> applicationProvider;

  public RadioBoxApplicationMembersInjector(Provider<RadioChannelCache> applicationProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is first noticed
    // at get() time.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<RadioBoxApplication> create(
      Provider<RadioChannelCache> applicationProvider) {
    return new RadioBoxApplicationMembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(RadioBoxApplication instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = applicationProvider.get();
  }
}
