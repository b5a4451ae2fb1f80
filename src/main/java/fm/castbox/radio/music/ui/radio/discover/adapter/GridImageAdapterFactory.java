/*
 * Creates GridImageAdapter objects for dependency injection: get builds a new adapter with its
 * empty constructor, runs the held members injector over it and returns it, so every call yields a
 * fresh instance.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GridImageAdapterFactory implements Factory<GridImageAdapter> {
  private final MembersInjector<GridImageAdapter> gridImageAdapterMembersInjector;

  public GridImageAdapterFactory(MembersInjector<GridImageAdapter> gridImageAdapterMembersInjector) {  
    // The assert only checks when assertions are enabled.
    assert gridImageAdapterMembersInjector != null;
    this.gridImageAdapterMembersInjector = gridImageAdapterMembersInjector;
  }

  @Override
  public GridImageAdapter get() {  
    return MembersInjectors.injectMembers(gridImageAdapterMembersInjector, new GridImageAdapter());
  }

  public static Factory<GridImageAdapter> create(MembersInjector<GridImageAdapter> gridImageAdapterMembersInjector) {  
    return new GridImageAdapterFactory(gridImageAdapterMembersInjector);
  }
}
