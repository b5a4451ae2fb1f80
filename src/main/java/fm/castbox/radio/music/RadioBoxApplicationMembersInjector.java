/*
 * Fills the application's injected field. The provider given at construction is kept, and each
 * injectMembers call takes a get() from it, so whether the same cache comes back is decided by
 * that provider.
 */
package fm.castbox.radio.music;

import dagger.MembersInjector;
import fm.castbox.radio.music.data.RadioChannelCache;

import javax.inject.Provider;

/**
 * Writes RadioBoxApplication.radioChannelCache from the provider on each injectMembers call.
 */
public final class RadioBoxApplicationMembersInjector implements MembersInjector<RadioBoxApplication> {
  private final Provider<RadioChannelCache> radioChannelCacheProvider;

  public RadioBoxApplicationMembersInjector(Provider<RadioChannelCache> radioChannelCacheProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert radioChannelCacheProvider != null;
    this.radioChannelCacheProvider = radioChannelCacheProvider;
  }

  public static MembersInjector<RadioBoxApplication> create(
      Provider<RadioChannelCache> radioChannelCacheProvider) {
    return new RadioBoxApplicationMembersInjector(radioChannelCacheProvider);
  }

  @Override
  public void injectMembers(RadioBoxApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.radioChannelCache = radioChannelCacheProvider.get();
  }
}
