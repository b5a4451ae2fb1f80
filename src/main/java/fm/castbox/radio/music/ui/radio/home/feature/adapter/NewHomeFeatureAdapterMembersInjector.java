/*
 * Fills the injectable field of a NewHomeFeatureAdapter: injectMembers rejects a null instance and
 * sets gridAdapter from the stored provider, and the factory calls it right after constructing
 * each adapter.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewHomeFeatureAdapterMembersInjector implements MembersInjector<NewHomeFeatureAdapter> {
	  private final Provider<GridImageAdapter> gridImageAdapterProvider;

	  public NewHomeFeatureAdapterMembersInjector(Provider<GridImageAdapter> gridImageAdapterProvider) {  
	    assert gridImageAdapterProvider != null;
	    this.gridImageAdapterProvider = gridImageAdapterProvider;
	  }

	  @Override
	  public void injectMembers(NewHomeFeatureAdapter instance) {  
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    // The provider is asked again on every call, so whether adapters share one
	    // GridImageAdapter depends on that provider's scope.
	    instance.gridAdapter = gridImageAdapterProvider.get();
	  }

	  public static MembersInjector<NewHomeFeatureAdapter> create(Provider<GridImageAdapter> gridImageAdapterProvider) {
	    return new NewHomeFeatureAdapterMembersInjector(gridImageAdapterProvider);
	  }

	}
