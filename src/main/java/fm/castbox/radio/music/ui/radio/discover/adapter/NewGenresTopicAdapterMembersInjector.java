/*
 * Fills the banner and grid adapter fields of a NewGenresTopicAdapter from two providers;
 * injectMembers must run before the adapter binds a banner or grid row, since onBindViewHolder
 * uses both fields.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGenresTopicAdapterMembersInjector implements MembersInjector<NewGenresTopicAdapter> {
  private final Provider<BannerImageAdapter> bannerProvider;

  private final Provider<GridImageAdapter> gridProvider;

  public NewGenresTopicAdapterMembersInjector(Provider<BannerImageAdapter> bannerProvider, Provider<GridImageAdapter> gridProvider) {  
    assert bannerProvider != null;
    this.bannerProvider = bannerProvider;
    assert gridProvider != null;
    this.gridProvider = gridProvider;
  }

  public static MembersInjector<NewGenresTopicAdapter> create(Provider<BannerImageAdapter> bannerProvider, Provider<GridImageAdapter> gridProvider) {  
      return new NewGenresTopicAdapterMembersInjector(bannerProvider, gridProvider);
  }

  @Override
  public void injectMembers(NewGenresTopicAdapter instance) {  
    // A null target fails at once with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so whether targets share adapters depends on the
    // providers.
    instance.bannerAdapter = bannerProvider.get();
    instance.gridAdapter = gridProvider.get();
  }
}
