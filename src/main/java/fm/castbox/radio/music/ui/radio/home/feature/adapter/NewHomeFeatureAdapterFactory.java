/*
 * Dagger factory that builds a NewHomeFeatureAdapter with its no-argument constructor and then
 * hands it to the stored MembersInjector, so each get() returns a new adapter whose injected
 * fields are already filled.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewHomeFeatureAdapterFactory implements Factory<NewHomeFeatureAdapter> {
	  private final MembersInjector<NewHomeFeatureAdapter> membersInjector;

	  public NewHomeFeatureAdapterFactory(MembersInjector<NewHomeFeatureAdapter> membersInjector) {  
	    assert membersInjector != null;
	    this.membersInjector = membersInjector;
	  }

	  @Override
	  public NewHomeFeatureAdapter get() {  
	    // Injection runs only after construction, so the adapter's constructor cannot rely on its
	    // injected fields.
	    return MembersInjectors.injectMembers(
	        membersInjector, new NewHomeFeatureAdapter());
	  }

	  public static Factory<NewHomeFeatureAdapter> create(MembersInjector<NewHomeFeatureAdapter> membersInjector) {
	    return new NewHomeFeatureAdapterFactory(membersInjector);
	  }

	}
