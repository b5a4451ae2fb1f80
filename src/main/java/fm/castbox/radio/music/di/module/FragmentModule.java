/*
 * Stores the Fragment passed at construction; the class offers no accessor for it.
 */
package fm.castbox.radio.music.di.module;

import android.support.v4.app.Fragment;

/**
 * Fragment level module.
 */
public class FragmentModule {

  private Fragment fragment;

  public FragmentModule(Fragment fragment) {
    this.fragment = fragment;
  }

}
