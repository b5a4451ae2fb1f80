/*
 * Creates BannerImageAdapter objects for dependency injection: get builds a new adapter with its
 * empty constructor, runs the held members injector over it and returns it, so every call yields a
 * fresh instance.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BannerImageAdapterFactory implements Factory<BannerImageAdapter> {
  private final MembersInjector<BannerImageAdapter> bannerImageAdapterMembersInjector;

  public BannerImageAdapterFactory(MembersInjector<BannerImageAdapter> bannerImageAdapterMembersInjector) {  
    // The assert only checks when assertions are enabled.
    assert bannerImageAdapterMembersInjector != null;
    this.bannerImageAdapterMembersInjector = bannerImageAdapterMembersInjector;
  }

  @Override
  public BannerImageAdapter get() {  
    return MembersInjectors.injectMembers(bannerImageAdapterMembersInjector, new BannerImageAdapter());
  }

  public static Factory<BannerImageAdapter> create(MembersInjector<BannerImageAdapter> bannerImageAdapterMembersInjector) {  
    return new BannerImageAdapterFactory(bannerImageAdapterMembersInjector);
  }
}
